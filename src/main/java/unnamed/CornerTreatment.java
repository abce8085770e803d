package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** The shell's helpers. */
public final class CornerTreatment {
    private CornerTreatment() {
    }

    // Skips what the stream already holds, so that the next read gets only new output.
    public static void discardPending(InputStream in) throws IOException {
        while (in.available() != 0) {
            in.skip(in.available());
        }
    }
}
