package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/** A shell's output as a stream that its readers can close while the shell runs on. */
public final class ShellInputStream extends FilterInputStream {
    public ShellInputStream(InputStream in) {
        super(in);
    }

    @Override
    public void close() {
    }
}
