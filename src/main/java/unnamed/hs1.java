package unnamed;

import java.io.IOException;

/**
 * An HTTP/2 connection: u2 writes its frames, and a() closes it with the connection's and the
 * streams' error codes.
 */
public abstract class hs1 {
    public Writer u2;

    public abstract void a(j21 connectionCode, j21 streamCode, IOException cause);

    public interface Writer {
        // Writes a RST_STREAM frame.
        void n(int streamId, j21 errorCode) throws IOException;

        // Writes a PING frame with its two payload words.
        void ping(int payload1, int payload2, boolean ack) throws IOException;
    }
}
