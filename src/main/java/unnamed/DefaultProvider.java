/*
 * Turns URIs of one scheme into paths, keeping one file system per authority in a map locked on
 * itself, and does file operations on local paths through java.nio.file.Files. Each operation
 * first converts its path with toLocalPath, which throws UnsupportedOperationException for any
 * path outside the local file system. listPaths walks a tree and hands name matches to a listener
 * in timed batches, and observe gives a watch-service observable for LinuxPaths only.
 */
package unnamed;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.linux.LinuxFileStore;
import com.dravenex.hfiles.provider.linux.LocalPosixAttributeView;
import com.dravenex.hfiles.provider.linux.LinuxFileSystem;
import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.provider.linux.LinuxFileAttributeView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.AccessMode;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryIteratorException;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

/**
 * The file-system provider of one URI scheme: it makes the paths of its URIs, with one file system
 * for each authority.
 */
public class DefaultProvider implements PathListingProvider, PathObservableProvider {
    public final String scheme;
    /**
     * Keyed by URI authority, with null for the local file system; every read and write holds the
     * map's own lock.
     */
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
        // The scheme check ignores case, so "FILE" URIs are accepted by the "file" provider.
        if (!scheme.equalsIgnoreCase(uri.getScheme())) {
            throw new IllegalArgumentException("URI scheme is not \"" + scheme + "\": " + uri);
        }
        String path = uri.getPath();
        // Opaque URIs such as mailto:x have no path, and a path must be absolute.
        if (path == null || !path.startsWith("/")) {
            throw new IllegalArgumentException("URI is not hierarchical: " + uri);
        }
        String authority = uri.getAuthority();
        DefaultFileSystem fileSystem;
        // Lookup and insert share one lock, so two threads asking for the same authority get the
        // same file system object.
        synchronized (fileSystems) {
            fileSystem = fileSystems.get(authority);
            if (fileSystem == null) {
                fileSystem = new DefaultFileSystem(scheme, authority);
                fileSystems.put(authority, fileSystem);
            }
        }
        // The path string is split on "/" with empty names dropped, so "/a//b" gives the names a
        // and b.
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
        // Also holds when type is an interface or superclass of LinuxFileAttributeView, so such a
        // request gets the Linux view.
        return type.isAssignableFrom(LinuxFileAttributeView.class)
                ? type.cast(new LinuxFileAttributeView(PathIo.toLocalPath(path), options)) : null;
    }

    // The operations of the remote providers; each of them overrides these. The local provider
    // does them on this machine's files, for the app and, in the privileged process, for the remote
    // file service.
    public List<FileItem> list(FileItem2 directory) throws IOException {
        // Only LinuxPaths can be listed here; any other path fails with its URI in the message.
        if (!(directory instanceof LinuxPath)) {
            throw new IOException("Can't list " + directory.toUri());
        }
        ArrayList<FileItem> files = new ArrayList<>();
        try (LinuxDirectoryStream stream = LinuxFileSystem.INSTANCE.newDirectoryStream((LinuxPath) directory,
                AcceptAllFilter.INSTANCE)) {
            for (LinuxPath child : stream) {
                // A child that fails to load is printed and left out, so one unreadable entry does
                // not fail the whole listing.
                try {
                    files.add(FileItem.load(child));
                } catch (IOException | DirectoryIteratorException e) {
                    e.printStackTrace();
                }
            }
        } catch (DirectoryIteratorException e) {
            // A failure while iterating the directory itself surfaces as its IOException cause, so
            // callers see a checked error.
            throw e.getCause();
        }
        return files;
    }

    public InputStream newInputStream(FileItem2 path) throws IOException {
        return Files.newInputStream(toLocalPath(path));
    }

    // The file is created, or emptied when it exists.
    public OutputStream newOutputStream(FileItem2 path) throws IOException {
        return Files.newOutputStream(toLocalPath(path));
    }

    public void move(FileItem2 source, FileItem2 target) throws IOException {
        Files.move(toLocalPath(source), toLocalPath(target));
    }

    public void delete(FileItem2 path) throws IOException {
        Files.delete(toLocalPath(path));
    }

    public void copy(FileItem2 source, FileItem2 target, CopyOption... options) throws IOException {
        Files.copy(toLocalPath(source), toLocalPath(target), options);
    }

    public void createDirectory(FileItem2 path, FileAttribute<?>... attributes) throws IOException {
        Files.createDirectory(toLocalPath(path), attributes);
    }

    public void createLink(FileItem2 link, FileItem2 existing) throws IOException {
        Files.createLink(toLocalPath(link), toLocalPath(existing));
    }

    public void createSymbolicLink(FileItem2 link, FileItem2 target, FileAttribute<?>... attributes) throws IOException {
        // The target's string is used as is, so a relative target stays relative to the link
        // instead of being resolved.
        Files.createSymbolicLink(toLocalPath(link), Paths.get(target.toString()), attributes);
    }

    public FileItem2 readSymbolicLink(FileItem2 link) throws IOException {
        // The link's content becomes a path of the link's own file system; a relative target gives
        // a relative path.
        return link.fileSystem.getPath(Files.readSymbolicLink(toLocalPath(link)).toString());
    }

    public boolean isHidden(FileItem2 path) throws IOException {
        return Files.isHidden(toLocalPath(path));
    }

    public boolean isSameFile(FileItem2 path, FileItem2 other) throws IOException {
        return Files.isSameFile(toLocalPath(path), toLocalPath(other));
    }

    public SeekableByteChannel newByteChannel(FileItem2 path, Set<? extends OpenOption> options, FileAttribute<?>... attributes)
            throws IOException {
        return Files.newByteChannel(toLocalPath(path), options, attributes);
    }

    public AbstractPosixFileAttributes readAttributes(FileItem2 path) throws IOException {
        return new LocalPosixAttributeView(path).readAttributes();
    }

    public LinuxFileStore getFileStore(FileItem2 path) throws IOException {
        // The nio store's name is paired with the path's string.
        return new LinuxFileStore(Files.getFileStore(toLocalPath(path)).name(), path.toString());
    }

    @Override
    public void listPaths(FileItem2 directory, String query, long intervalMillis, ResultListener listener) throws IOException {
        ArrayList<FileItem2> found = new ArrayList<>();
        // Starting the clock at the call means the first batch is held back until intervalMillis
        // has passed.
        long lastSent = System.currentTimeMillis();
        try (Stream<Path> paths = Files.walk(toLocalPath(directory))) {
            // Files.walk yields the start directory too, then its contents depth first.
            for (Path path : (Iterable<Path>) paths::iterator) {
                // A root path has no file name and never matches.
                Path name = path.getFileName();
                // The match is case-sensitive; an empty query matches every entry with a name.
                if (name != null && name.toString().contains(query)) {
                    found.add(directory.fileSystem.getPath(path.toString()));
                }
                // Example: with intervalMillis 500, matches found in the first 500 ms go out
                // together when the next entry after that mark is visited; with 0, each match is
                // sent alone as soon as it is found.
                if (!found.isEmpty() && System.currentTimeMillis() - lastSent >= intervalMillis) {
                    listener.onResult(found);
                    // A fresh list each time, so the listener can keep the list it was given.
                    found = new ArrayList<>();
                    lastSent = System.currentTimeMillis();
                }
            }
        }
        // Matches found since the last batch are sent once the walk ends.
        if (!found.isEmpty()) {
            listener.onResult(found);
        }
    }

    // Local paths are watched through the watch service; other providers' can't be.
    @Override
    public PathObservable observe(FileItem2 path, long intervalMillis) throws IOException {
        if (!(path instanceof LinuxPath)) {
            throw new UnsupportedOperationException();
        }
        // The interval is handed on to the observable.
        return new WatchPathObservable((LinuxPath) path, intervalMillis);
    }

    public static Path toLocalPath(FileItem2 path) {
        // Equality compares scheme and authority, so any file system with scheme "file" and no
        // authority counts as local.
        if (!path.fileSystem.equals(DefaultFileSystem.INSTANCE)) {
            throw new UnsupportedOperationException("Not a local path: " + path.toUri());
        }
        // Paths.get resolves the string in the JVM's default file system.
        return Paths.get(path.toString());
    }
}
