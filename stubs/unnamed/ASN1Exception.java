package unnamed;

import java.io.IOException;

/*
 * Stands in for BouncyCastle's ASN1Exception, whose constructors are not public there: a stream
 * that breaks ASN.1's rules, as DataCursor's parser throws it.
 */
public class ASN1Exception extends IOException {
    public ASN1Exception(String message) {
        super(message);
    }

    public ASN1Exception(String message, Throwable cause) {
        super(message, cause);
    }
}
