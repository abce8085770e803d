package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.InterruptedIOException;

public final class GeneralHelpers {
    /**
     * Copies in to out until the end of in. The bytes copied since the last report go to listener
     * at most once per intervalMillis, and what is left after the last read is reported at the
     * end. An interrupted thread stops the copy.
     */
    public static void copyStream(InputStream in, OutputStream out, long intervalMillis, ProgressListener listener)
            throws IOException {
        byte[] buffer = new byte[8192];
        long unreported = 0L;
        long lastReport = System.currentTimeMillis();
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
            unreported += count;
            if (Thread.interrupted()) {
                throw new InterruptedIOException();
            }
            long now = System.currentTimeMillis();
            if (listener != null && now >= lastReport + intervalMillis) {
                listener.onProgress(unreported);
                unreported = 0L;
                lastReport = now;
            }
        }
        if (listener != null && unreported > 0L) {
            listener.onProgress(unreported);
        }
    }
}
