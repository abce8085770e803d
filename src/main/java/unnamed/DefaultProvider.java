package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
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
