package unnamed;

import org.bouncycastle.asn1.ASN1Primitive;

/*
 * A loaded element of DataCursor's parser that BouncyCastle holds: a primitive, an octet or a bit
 * string.
 */
public final class Asn1Value implements Asn1Element {
    public final ASN1Primitive value;

    public Asn1Value(ASN1Primitive value) {
        this.value = value;
    }

    @Override
    public Asn1Element toPrimitive() {
        return this;
    }
}
