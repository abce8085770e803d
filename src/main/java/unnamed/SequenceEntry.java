package unnamed;

import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * One entry of a DerSequenceView: an ASN.1 sequence kept as it was read.
 */
public final class SequenceEntry extends ASN1Object {
    public final ASN1Sequence sequence;

    public SequenceEntry(ASN1Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
