/*
 * ASN.1 structure made of a version integer, an algorithm identifier, an octet-string payload and
 * an optional explicitly tagged sequence of extensions. getInstance parses it from a sequence by
 * position, and toASN1Primitive writes the same order back, wrapping the extensions in explicit
 * tag 0.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERTaggedObject;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public final class TaggedSequence extends ASN1Object {

    public ASN1Integer version;
    public AlgorithmIdentifier algorithm;
    public ASN1OctetString payload;
    public ASN1Sequence extensions;

    public static TaggedSequence getInstance(Object o) {
        if (o instanceof TaggedSequence) {
            return (TaggedSequence) o;
        }
        // Null input gives null. Elements 0 to 2 are required and read by position, so a shorter
        // sequence throws on getObjectAt.
        if (o != null) {
            ASN1Sequence seq = ASN1Sequence.getInstance(o);

            TaggedSequence taggedSeq = new TaggedSequence();
            taggedSeq.version = ASN1Integer.getInstance(seq.getObjectAt(0));
            taggedSeq.algorithm = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));
            taggedSeq.payload = (ASN1OctetString) seq.getObjectAt(2);

            if (seq.size() > 3) {
                // The fourth element's tag number is not checked when parsing; any explicitly
                // tagged object is accepted.
                ASN1TaggedObject obj = (ASN1TaggedObject) seq.getObjectAt(3);
                ASN1Sequence ext = ASN1Sequence.getInstance(obj, true);
                taggedSeq.extensions = ext;
            }

            return taggedSeq;
        }
        return null;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(4);
        v.add(version);
        v.add(algorithm);
        v.add(payload);
        if (extensions != null) {
            v.add(new DERTaggedObject(true, 0, extensions));
        }

        SequenceWrapper wrapper = new SequenceWrapper(v);
        wrapper.cachedLength = -1;
        return wrapper;
    }

}
