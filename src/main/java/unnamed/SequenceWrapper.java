package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

/**
 * A DER sequence built from its elements; callers mark cachedLength -1 for a length not worked
 * out yet.
 */
public class SequenceWrapper extends DERSequence {
    public int cachedLength = -1;

    public SequenceWrapper(ASN1Encodable first, ASN1Encodable second) {
        super(new ASN1Encodable[] {first, second});
    }

    public SequenceWrapper(ASN1EncodableVector elements) {
        super(elements);
    }

    public SequenceWrapper(ASN1Encodable[] elements) {
        super(elements);
    }
}
