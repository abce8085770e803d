/*
 * Wraps one source in an okio buffer and reads fixed-width little-endian fields, strings and skips
 * from it. inputStream hands out the same buffer, so mixed reads stay in order. Closing closes the
 * source.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

/** A buffered read of a source, little-endian as zip records are. */
public final class ZipInput implements Closeable {
    public final BufferedSource source;

    public ZipInput(Source source) {
        // Buffering lets the many small field reads draw on one buffer rather than each going to
        // the source.
        this.source = Okio.buffer(source);
    }

    public int readIntLe() throws IOException {
        return source.readIntLe();
    }

    public short readShortLe() throws IOException {
        return source.readShortLe();
    }

    public long readLongLe() throws IOException {
        return source.readLongLe();
    }

    /**
     * Throws EOFException if the source ends before byteCount bytes are skipped.
     */
    public void skip(long byteCount) throws IOException {
        source.skip(byteCount);
    }

    /**
     * Reads exactly byteCount bytes and decodes them as UTF-8.
     */
    public String readString(int byteCount) throws IOException {
        return source.readUtf8(byteCount);
    }

    /**
     * Reads from the same buffer, so bytes already buffered are not lost when a caller switches to
     * the stream.
     */
    public InputStream inputStream() {
        return source.inputStream();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }
}
