package unnamed;

import java.io.IOException;

import okhttp3.internal.concurrent.TaskQueue;

/**
 * An HTTP/2 connection: u2 writes its frames, and a() closes it with the connection's and the
 * streams' error codes. k2 counts the pings sent for a degraded connection and l2 their pongs,
 * m2 is when the next pong is due; its frames are written on Z's thread, q names it.
 */
public abstract class hs1 {
    public Writer u2;
    public long k2;
    public long l2;
    public long m2;
    public TaskQueue Z;
    public String q;

    public abstract void a(j21 connectionCode, j21 streamCode, IOException cause);

    public interface Writer {
        // Writes a RST_STREAM frame.
        void n(int streamId, j21 errorCode) throws IOException;

        // Writes a PING frame with its two payload words.
        void ping(int payload1, int payload2, boolean ack) throws IOException;
    }
}
