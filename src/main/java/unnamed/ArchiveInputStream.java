package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The stream of a file's content, as the app's file systems open it.
 */
public final class ArchiveInputStream extends FilterInputStream {
    public ArchiveInputStream(InputStream in) {
        super(in);
    }
}
