package unnamed;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.internal.http2.ErrorCode;

/*
 * Stands in for OkHttp's HTTP/2 connection as the merged tasks read it, whose state is not public
 * there: the observer of pushed streams, the ids of pushed requests not yet taken, the frame
 * writer, and closing the connection with its own and its streams' error codes.
 */
public abstract class Http2Connection {
    public Object observer;
    public final Set<Integer> pendingRequests = new LinkedHashSet<>();
    public Writer writer;

    public abstract void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause);

    public interface Writer {
        // Writes a RST_STREAM frame.
        void resetStream(int streamId, ErrorCode errorCode) throws IOException;
    }
}
