package unnamed;

import okio.FileSystem;
import okio.Path;

/** The resources of a class loader as one file system over the folders and jars it loads from. */
public final class ClassLoaderFileSystem {
    public static final Path ROOT = Path.get("/");

    public final ClassLoader classLoader;
    public final FileSystem systemFileSystem;

    public ClassLoaderFileSystem(ClassLoader classLoader, FileSystem systemFileSystem) {
        this.classLoader = classLoader;
        this.systemFileSystem = systemFileSystem;
    }
}
