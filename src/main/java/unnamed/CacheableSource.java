package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.BufferedSource;
import okio.FileSystem;
import okio.Path;

/**
 * An image's data, as a source that can be moved to a cache file.
 */
public abstract class CacheableSource implements Closeable {
    public abstract FileSystem getFileSystem();

    public abstract BufferedSource getSource() throws IOException;

    public abstract Path getCachedFile();

    public abstract Path createCacheFile();
}
