/*
 * Passes the stream id and error code to stream.u2.n. If that call throws an IOException, it
 * reports PROTOCOL_ERROR and the exception through stream.a instead. In either case it returns
 * nq4.a.
 */
package unnamed;

import java.io.IOException;

public final class StreamResetTask
        implements ApkInstaller2 {

    public final hs1 stream;
    public final int streamId;
    public final j21 errorCode;

    public StreamResetTask(hs1 stream, int streamId, j21 errorCode) {
        this.stream = stream;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public final Object invoke() {

        try {
            stream.u2.n(streamId, errorCode);
        } catch (IOException e) {
            stream.a(j21.PROTOCOL_ERROR, j21.PROTOCOL_ERROR, e);
        }

        return nq4.a;
    }
}
