package unnamed;

import java.io.IOException;

/*
 * BouncyCastle's check that a primitive's contents fit within the stream's limit.
 */
public final class LengthChecks {
    private LengthChecks() {
    }

    public static void verify(long length, int limit) throws IOException {
        if (length > limit) {
            throw new IOException("corrupted stream - out of bounds length found: " + length + " >= " + limit);
        }
    }
}
