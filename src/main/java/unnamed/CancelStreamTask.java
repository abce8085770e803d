/*
 * Runs as a task that cancels or forgets one HTTP/2 stream on a shared connection. The kind byte
 * set at construction picks the path in call. Kind 0, and any kind other than 1, sends a stream
 * reset with CANCEL and then drops the stream id from the connection's pendingRequests. Kind 1
 * only drops the id. Removal runs while holding the connection's monitor, so it is serialized with
 * other code that locks the same connection.
 */
package unnamed;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;

import okhttp3.internal.http2.ErrorCode;

public final class CancelStreamTask implements ValueSupplier {
    public final byte kind;
    public final Http2Connection connection;
    public final int streamId;

    /**
     * Always builds a kind 2 task, which call handles in its default branch: reset with CANCEL,
     * then remove.
     */
    public CancelStreamTask(Http2Connection connection, int streamId, List requestHeaders, boolean outFinished) {
        this.kind = (byte) 2;
        this.connection = connection;
        this.streamId = streamId;
    }

    private final Object removeStream() {
        this.connection.observer.getClass();
        Http2Connection connection = this.connection;
        int streamId = this.streamId;
        synchronized (connection) {
            connection.pendingRequests.remove(streamId);
            return Unit.INSTANCE;
        }
    }

    private final Object cancelAndRemove() {
        this.connection.observer.getClass();
        try {
            // If writing the reset throws IOException, the catch skips the removal, so the id
            // stays in pendingRequests.
            this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
            Http2Connection connection = this.connection;
            int streamId = this.streamId;
            synchronized (connection) {
                connection.pendingRequests.remove(streamId);
                return Unit.INSTANCE;
            }
        } catch (IOException unused) {
            return Unit.INSTANCE;
        }
    }

    public CancelStreamTask(Http2Connection hs, int streamId, Object reason, byte kind) {
        this.kind = kind;
        this.connection = hs;
        this.streamId = streamId;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return cancelAndRemove();
            case 1:
                return removeStream();
            default:
                this.connection.observer.getClass();
                try {
                    this.connection.writer.resetStream(this.streamId, ErrorCode.CANCEL);
                    synchronized (this.connection) {
                        this.connection.pendingRequests.remove(this.streamId);
                    }
                } catch (IOException unused) {
                }
                return Unit.INSTANCE;
        }
    }
}
