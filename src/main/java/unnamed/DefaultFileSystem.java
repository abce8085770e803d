package unnamed;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.provider.sftp.SftpPath;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A file system named by its URI scheme and authority. INSTANCE is the local one.
 */
public final class DefaultFileSystem implements java.io.Serializable, java.io.Closeable {
    public static final DefaultFileSystem INSTANCE = new DefaultFileSystem("file", null);

    public final String scheme;
    public final String authority;

    public DefaultFileSystem(String scheme, String authority) {
        this.scheme = scheme;
        this.authority = authority;
    }

    public FileItem2 getPath(String first, String... more) {
        StringBuilder joined = new StringBuilder(first);
        for (String name : more) {
            if (!name.isEmpty()) {
                joined.append('/').append(name);
            }
        }
        String path = joined.toString();
        ArrayList<String> names = new ArrayList<>();
        for (String name : path.split("/")) {
            if (!name.isEmpty()) {
                names.add(name);
            }
        }
        return newPath(path.startsWith("/"), names);
    }

    // Paths of an SFTP file system are SftpPaths, so that SFTP operations can take them; local paths
    // are LinuxPaths, read through the Linux provider.
    public FileItem2 newPath(boolean absolute, List<String> names) {
        if (scheme.equals("file")) {
            return new LinuxPath(this, absolute, names);
        }
        return scheme.equals("sftp") ? new SftpPath(this, absolute, names) : new FileItem2(this, absolute, names);
    }

    // It holds no connection: each operation of a remote provider connects on its own.
    @Override
    public void close() {
    }

    public DefaultProvider provider() {
        return scheme.equals("file") ? DefaultProviderHolder.PROVIDER : FileSystemProviders.forScheme(scheme);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DefaultFileSystem)) {
            return false;
        }
        DefaultFileSystem fileSystem = (DefaultFileSystem) other;
        return scheme.equals(fileSystem.scheme) && Objects.equals(authority, fileSystem.authority);
    }

    @Override
    public int hashCode() {
        return scheme.hashCode() * 31 + Objects.hashCode(authority);
    }
}
