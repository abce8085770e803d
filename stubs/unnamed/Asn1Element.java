package unnamed;

import java.io.IOException;

/*
 * Stands in for BouncyCastle's ASN1Encodable as DataCursor's parser hands its elements on: each
 * gives its loaded form.
 */
public interface Asn1Element {
    Asn1Element toPrimitive() throws IOException;
}
