package unnamed;

import com.dravenex.hfiles.provider.linux.LinuxFileAttributeView;

import java.io.IOException;
import java.net.URI;
import java.nio.file.AccessMode;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashMap;

/**
 * The file-system provider of one URI scheme: it makes the paths of its URIs, with one file system
 * for each authority.
 */
public class DefaultProvider {
    public final String scheme;
    public final HashMap<String, DefaultFileSystem> fileSystems = new HashMap<>();

    public DefaultProvider(String scheme) {
        this.scheme = scheme;
    }

    // The local provider starts with the local file system, which has no authority.
    public void prepare() {
        synchronized (fileSystems) {
            if (scheme.equals(DefaultFileSystem.INSTANCE.scheme)) {
                fileSystems.put(null, DefaultFileSystem.INSTANCE);
            }
        }
    }

    public FileItem2 getPath(URI uri) {
        if (!scheme.equalsIgnoreCase(uri.getScheme())) {
            throw new IllegalArgumentException("URI scheme is not \"" + scheme + "\": " + uri);
        }
        String path = uri.getPath();
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("URI is not hierarchical: " + uri);
        }
        String authority = uri.getAuthority();
        DefaultFileSystem fileSystem;
        synchronized (fileSystems) {
            fileSystem = fileSystems.get(authority);
            if (fileSystem == null) {
                fileSystem = new DefaultFileSystem(scheme, authority);
                fileSystems.put(authority, fileSystem);
            }
        }
        return fileSystem.getPath(path);
    }

    // Only local paths can be checked and read here, as PathIo opens them.
    public void checkAccess(FileItem2 path, AccessMode... modes) throws IOException {
        PathIo.toLocalPath(path).getFileSystem().provider().checkAccess(PathIo.toLocalPath(path), modes);
    }

    public <A extends BasicFileAttributes> A readAttributes(FileItem2 path, Class<A> type, LinkOption... options)
            throws IOException {
        return Files.readAttributes(PathIo.toLocalPath(path), type, options);
    }

    // Null when the view is not one that local files have.
    public <V> V getAttributeView(FileItem2 path, Class<V> type, LinkOption... options) {
        return type.isAssignableFrom(LinuxFileAttributeView.class)
                ? type.cast(new LinuxFileAttributeView(PathIo.toLocalPath(path), options)) : null;
    }
}
