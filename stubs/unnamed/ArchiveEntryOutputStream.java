/*
 * Stand-in for the app's stream into libarchive's current entry; see NativeArchiveWriter. Closing
 * it ends the entry.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class ArchiveEntryOutputStream extends OutputStream {
    public final NativeArchiveWriter writer;

    public ArchiveEntryOutputStream(NativeArchiveWriter writer) {
        this.writer = writer;
    }

    @Override
    public void write(int b) throws IOException {
        writer.archive.write(b);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        writer.archive.write(b, off, len);
    }
}
