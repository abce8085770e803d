/*
 * Decodes and re-encodes a two-element ASN.1 sequence that pairs content data with an optional
 * integrity check. The constructor turns each element into a typed object, and toASN1Primitive
 * writes both back out through SequenceWrapper in the same order.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.bc.ObjectStoreData;
import org.bouncycastle.asn1.bc.ObjectStoreIntegrityCheck;
import java.io.IOException;

public final class ContentInfoSequence extends ASN1Object {

    public final ASN1Object contentInfo;
    public final ObjectStoreIntegrityCheck integrity;

    public ContentInfoSequence(ASN1Sequence seq) {

        // Any element count other than two is rejected before either element is read.
        if (seq.size() != 2) Log2.throwIllegalArgument("malformed sequence");

        ASN1Encodable contentInfo = seq.getObjectAt(0);

        // Content that is already typed is kept as is; otherwise the raw sequence is classified by
        // size, so a two-element sequence becomes a TwoPartSequence and any other size, for
        // example five, goes to ObjectStoreData.
        if (contentInfo instanceof TwoPartSequence
                || contentInfo instanceof ObjectStoreData) {

            this.contentInfo = (ASN1Object) contentInfo;

        } else {

            ASN1Sequence asn1Sequence = ASN1Sequence.getInstance(contentInfo);
            if (asn1Sequence.size() == 2) {

                this.contentInfo = 
                    new TwoPartSequence(ASN1Sequence.getInstance(asn1Sequence));
            } else {
                this.contentInfo = 
                    ObjectStoreData.getInstance(asn1Sequence);
            }
        }

        // The integrity element may arrive as a parsed check, as encoded bytes that need parsing,
        // or as another encodable; a null element leaves the field null.
        Object integrity = seq.getObjectAt(1);
        ObjectStoreIntegrityCheck integrityCheck = null;

        if (integrity instanceof ObjectStoreIntegrityCheck) {
            integrityCheck = (ObjectStoreIntegrityCheck) integrity;
        } else if (integrity instanceof byte[]) {
            try {
                // lets the IOException handler compile when the parser declares no checked exception
                if (false) {
                    throw (IOException) null;
                }
                integrityCheck = ObjectStoreIntegrityCheck.getInstance(
                    ASN1Primitive.fromByteArray(
                        (byte[]) integrity));
            } catch (IOException e) {
                Log2.throwIllegalArgument(
                    "Unable to parse integrity check details.");
            }
        } else if (integrity != null) {
            integrityCheck = ObjectStoreIntegrityCheck.getInstance(integrity);
        }

        this.integrity = integrityCheck;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {

        return new SequenceWrapper(
            contentInfo, integrity);
    }
}
