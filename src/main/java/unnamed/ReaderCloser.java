package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes an archive reader, then the channel or stream it reads.
 */
public final class ReaderCloser implements Closeable {
    public final ArchiveEntryReader reader;
    public final Closeable source;

    public ReaderCloser(ArchiveEntryReader reader, Closeable source) {
        this.reader = reader;
        this.source = source;
    }

    @Override
    public void close() throws IOException {
        try {
            reader.close();
        } finally {
            source.close();
        }
    }
}
