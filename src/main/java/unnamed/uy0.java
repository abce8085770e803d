package unnamed;

import java.io.IOException;

public final class uy0 {
    private uy0() {
    }

    // Key parameters that no encoding is known for.
    public static void l(String message) throws IOException {
        throw new IOException(message);
    }
}
