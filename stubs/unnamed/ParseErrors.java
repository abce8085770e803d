package unnamed;

import java.io.IOException;

/*
 * The failures of DataCursor's ASN.1 parser, as BouncyCastle's stream parser throws them.
 */
public final class ParseErrors {
    private ParseErrors() {
    }

    public static void fail(String message) throws IOException {
        throw new IOException(message);
    }
}
