package unnamed;

import java.io.FilterInputStream;
import java.io.InputStream;

/**
 * The input stream of a path, as PathIo opens it.
 */
public final class PathInputStream extends FilterInputStream {
    public final FileItem2 path;

    public PathInputStream(FileItem2 path, InputStream in) {
        super(in);
        this.path = path;
    }
}
