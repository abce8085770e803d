/*
 * Stand-in for libarchive's data read of the current entry (a native Android library that can't
 * run here): it reads through ArchiveEntryReader, which hands on to Apache Commons Compress.
 */
package unnamed;

import java.io.IOException;

public final class EntryStreamSource {
    public final ArchiveEntryReader reader;

    public EntryStreamSource(ArchiveEntryReader reader) {
        this.reader = reader;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        return reader.readData(b, off, len);
    }
}
