package unnamed;

import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.provider.linux.LinuxFileAttributeView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.file.AccessMode;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashMap;
import java.util.List;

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

    // The operations of the remote providers; each of them overrides these.
    public List<FileItem> list(FileItem2 directory) throws IOException {
        throw new IOException("Can't list " + directory.toUri());
    }

    public InputStream newInputStream(FileItem2 path) throws IOException {
        throw new UnsupportedOperationException(scheme);
    }

    // The file is created, or emptied when it exists.
    public OutputStream newOutputStream(FileItem2 path) throws IOException {
        throw new UnsupportedOperationException(scheme);
    }

    public void move(FileItem2 source, FileItem2 target) throws IOException {
        throw new UnsupportedOperationException(scheme);
    }

    public void delete(FileItem2 path) throws IOException {
        throw new UnsupportedOperationException(scheme);
    }
}
