package unnamed;

import java.io.IOException;

public final class ContentInfoSequence extends Asn1Object {

    public final Asn1Object contentInfo;
    public final IntegrityCheck integrity;

    /**
     * Expects exactly two elements: the content info first, then the integrity check.
     */
    public ContentInfoSequence(Asn1Sequence seq) {

        if (seq.size() != 2) Log2.throwIllegalArgument("malformed sequence");

        Asn1Primitive contentInfo = seq.getObjectAt(0);

        if (contentInfo instanceof TwoPartSequence
                || contentInfo instanceof ContentInfoVariant) {

            this.contentInfo = (Asn1Object) contentInfo;

        } else {

            Asn1Sequence asn1Sequence = Asn1Sequence.from(contentInfo);
            // A two-element inner sequence becomes a TwoPartSequence, and any other size goes to
            // ContentInfoVariant.
            if (asn1Sequence.size() == 2) {

                this.contentInfo = 
                    new TwoPartSequence(Asn1Sequence.from(asn1Sequence));
            } else {
                this.contentInfo = 
                    ContentInfoVariant.from(asn1Sequence);
            }
        }

        Asn1Primitive integrity = seq.getObjectAt(1);
        IntegrityCheck integrityCheck = null;

        // The integrity part may arrive already parsed, as encoded bytes or as another ASN.1
        // object. A null element leaves integrity null.
        if (integrity instanceof IntegrityCheck) {
            integrityCheck = (IntegrityCheck) integrity;
        } else if (integrity instanceof byte[]) {
            try {
                // lets the IOException handler compile when the parser declares no checked exception
                if (false) {
                    throw (IOException) null;
                }
                integrityCheck = new IntegrityCheck(
                    Asn1Encodable.fromByteArray(
                        (byte[]) integrity));
            } catch (IOException e) {
                Log2.throwIllegalArgument(
                    "Unable to parse integrity check details.");
            }
        } else if (integrity != null) {
            integrityCheck = new IntegrityCheck(integrity);
        }

        this.integrity = integrityCheck;
    }

    @Override
    public final Asn1Encodable toPrimitive() {

        return new SequenceWrapper(
            contentInfo, integrity);
    }
}
