/*
 * Holds an ASN.1 SEQUENCE of an optional INTEGER followed by an optional OCTET STRING. It parses
 * either form and encodes back only the parts present. Octets are copied on the way in and out, so
 * decoded input and encoded output don't share the stored array.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;

public final class IntAndBytesSequence extends ASN1Object {
    public final int value;
    public final byte[] bytes;
    public static final byte[] EMPTY_BYTES = new byte[0];

    public IntAndBytesSequence(ASN1Sequence sequence) {
        // More than two elements is reported through Log2.fail, and then throw null raises a
        // NullPointerException.
        if (sequence.size() > 2) {
            Log2.fail("sequence size greater than 2");
            throw null;
        } else {
            if (sequence.size() == 2) {
                // intValueExact throws ArithmeticException when the INTEGER does not fit in an
                // int.
                this.value = ASN1Integer.getInstance(sequence.getObjectAt(0)).intValueExact();
                this.bytes = CoroutineLauncher.copy(ASN1OctetString.getInstance(sequence.getObjectAt(1)).getOctets());
            } else if (sequence.size() == 1) {
                // A lone element counts as the integer only if it is an ASN1Integer. Anything else
                // is read as an OCTET STRING.
                if (sequence.getObjectAt(0) instanceof ASN1Integer) {
                    this.value = ASN1Integer.getInstance(sequence.getObjectAt(0)).intValueExact();
                    this.bytes = IntAndBytesSequence.EMPTY_BYTES;
                } else {
                    this.value = 256;
                    this.bytes = CoroutineLauncher.copy(ASN1OctetString.getInstance(sequence.getObjectAt(0)).getOctets());
                }
            } else {
                this.value = 256;
                this.bytes = IntAndBytesSequence.EMPTY_BYTES;
            }
        }
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector vec = new ASN1EncodableVector();
        // 256 is the value used when the sequence carries no integer
        if (this.value != 256) {
            vec.add(new ASN1Integer(this.value));
        }

        // Empty octets are left out, so a parsed explicit empty OCTET STRING re-encodes as absent,
        // just as an explicit INTEGER 256 does.
        if (this.bytes.length != 0) {
            vec.add(new DEROctetString(CoroutineLauncher.copy(this.bytes)));
        }
        EncodedSequence sequence = new EncodedSequence(vec);
        sequence.encodedLength = -1;
        return sequence;
    }
}
