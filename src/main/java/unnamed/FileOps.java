package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * File operations on the app's paths. Only local paths can be used here, as PathIo opens them.
 */
public final class FileOps {
    private FileOps() {
    }

    public static InputStream newInputStream(FileItem2 path) throws IOException {
        return PathIo.newInputStream(path);
    }
}
