/*
 * Wraps another output stream and forwards each write, flush and close to it unchanged, rethrowing
 * every IOException as UncheckedIOException so that callers need no throws clause.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

/**
 * The stream that writes a file of the app's file systems; its failures are unchecked, as in
 * Kotlin.
 */
public final class PathOutputStream extends OutputStream {
    public final OutputStream out;

    public PathOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            // The IOException is kept as the cause, so a caller can unwrap getCause() to get the
            // original failure.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] bytes, int offset, int length) {
        try {
            out.write(bytes, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] bytes) {
        // Routed through the three-argument write, so a whole-array write reaches the wrapped
        // stream as one call and fails the same way.
        write(bytes, 0, bytes.length);
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
