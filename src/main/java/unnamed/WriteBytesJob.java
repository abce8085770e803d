/*
 * A failure in opening, writing or closing reaches onFinished and is then rethrown. On success,
 * onFinished gets null only after the stream has closed.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import kotlin.jvm.functions.Function1;

/**
 * Writes bytes over a file, then tells onFinished how it went: null, or the failure.
 */
public final class WriteBytesJob extends FileJob {
    public final FileItem2 path;
    public final byte[] bytes;
    public final Function1 onFinished;

    public WriteBytesJob(FileItem2 path, byte[] bytes, Function1 onFinished) {
        this.path = path;
        this.bytes = bytes;
        this.onFinished = onFinished;
    }

    @Override
    public void run() throws IOException {
        try (OutputStream output = FileOps.newOutputStream(path)) {
            output.write(bytes);
        } catch (IOException e) {
            onFinished.invoke(e);
            throw e;
        }
        onFinished.invoke(null);
    }
}
