package unnamed;

import java.io.IOException;

import okio.BufferedSink;

/**
 * A journal written through a sink: pending counts the entries written since it was last
 * compacted, and a failed compaction leaves lastError as the sink that takes what follows.
 */
public abstract class StreamWriter {
    public boolean open;
    public boolean closed;
    public boolean flushFailed;
    public boolean compactFailed;
    public int pending;
    public BufferedSink lastError;

    public abstract void flush() throws IOException;

    public abstract void compact() throws IOException;
}
