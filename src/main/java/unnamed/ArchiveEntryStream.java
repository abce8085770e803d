/*
 * Exposes one archive entry's bytes as an InputStream. Bulk reads go straight to the source, and
 * the single-byte read is built on top of them. Close goes to the closer rather than to the
 * source.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * The data of one archive entry. Closing it closes the whole archive.
 */
public final class ArchiveEntryStream extends InputStream {
    public final EntryStreamSource source;
    public final ReaderCloser closer;

    public ArchiveEntryStream(EntryStreamSource source, ReaderCloser closer) {
        this.source = source;
        this.closer = closer;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int count = read(one, 0, 1);
        // Masks the byte to 0..255 so that a 0xff byte isn't mistaken for -1, the end-of-stream
        // value; for example, byte -1 returns 255.
        return count == -1 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        return source.read(b, off, len);
    }

    @Override
    public void close() throws IOException {
        closer.close();
    }
}
