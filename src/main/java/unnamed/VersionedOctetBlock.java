/*
 * Converts between these fields and an ASN.1 sequence holding a version integer, three octet
 * strings and an optional trailing extra element. getInstance copies every octet string it reads
 * and returns null for a null input or a nonzero version. toASN1Primitive writes the fields back
 * in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.util.Arrays;

public final class VersionedOctetBlock extends ASN1Object {
    public int version;
    public byte[] first;
    public byte[] second;
    public byte[] third;
    public OctetBlockExtra extra;

    @Override
    public final ASN1Primitive toASN1Primitive() {
        // Order matters: the reader expects the version at index 0 and the three octet strings at
        // indexes 1 to 3.
        ASN1EncodableVector vector = new ASN1EncodableVector();
        vector.add(new ASN1Integer(this.version));
        vector.add(new DEROctetString(this.first));
        vector.add(new DEROctetString(this.second));
        vector.add(new DEROctetString(this.third));
        OctetBlockExtra extra = this.extra;
        if (extra != null) {
            // The extra is written, as a new OctetBlockExtra built from its value, only when one
            // is set. That gives a sequence of four or five elements.
            vector.add(new OctetBlockExtra(extra.value));
        }
        SequenceWrapper result = new SequenceWrapper(vector);
        result.cachedLength = -1;
        return result;
    }

    public static VersionedOctetBlock getInstance(ASN1Primitive primitive) {
        if (primitive != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(primitive);
            VersionedOctetBlock ret = new VersionedOctetBlock();
            // intValueExact throws ArithmeticException if the integer does not fit in an int.
            ret.version = ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact();
            // Only version 0 is parsed; any other version logs an error and yields null.
            if (ret.version == 0) {
                // Arrays.clone gives the object its own copies, so later changes to the source
                // octets don't reach it.
                ret.first = Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(1)).getOctets());
                ret.second = Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(2)).getOctets());
                ret.third = Arrays.clone(ASN1OctetString.getInstance(seq.getObjectAt(3)).getOctets());
                // Only a sequence of exactly five elements sets extra; every other size leaves it
                // null.
                if (seq.size() == 5) {
                    ASN1Encodable ex = seq.getObjectAt(4);
                    OctetBlockExtra parsedExtra;
                    // An OctetBlockExtra that is already decoded is reused as it is. Otherwise the
                    // element must be a sequence whose first item is an octet string.
                    if (ex instanceof OctetBlockExtra) {
                        parsedExtra = (OctetBlockExtra) ex;
                    } else {
                        if (ex != null) {
                            ASN1Sequence extraSeq = ASN1Sequence.getInstance(ex);
                            OctetBlockExtra created = new OctetBlockExtra();
                            created.value = Arrays.clone(ASN1OctetString.getInstance(extraSeq.getObjectAt(0)).getOctets());
                            parsedExtra = created;
                        } else {
                            parsedExtra = null;
                        }
                    }

                    ret.extra = parsedExtra;
                }

                return ret;
            }

            Log2.error("unrecognized version");
        }

        // Null covers both a null input and an unrecognized version.
        return null;
    }
}
