/*
 * Encodes an optional octet-string parameter as an ASN.1 sequence. The sequence holds that one
 * element when params is set and is empty when params is null.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;

public final class ParamEngineHolder extends ASN1Object {
    public ASN1OctetString params;

    public ParamEngineHolder() {
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        ASN1EncodableVector v = new ASN1EncodableVector(1);

        if (params != null) {
            v.add(params);
        }

        SequenceWrapper out = new SequenceWrapper(v);
        out.cachedLength = -1;
        return out;
    }
}
