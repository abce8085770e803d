package unnamed;

import java.io.InterruptedIOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/** A source whose reads stop once the reading thread is interrupted. */
public final class WrappedSource extends ForwardingSource {
    public WrappedSource(Source delegate) {
        super(delegate);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws java.io.IOException {
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
        return super.read(sink, byteCount);
    }
}
