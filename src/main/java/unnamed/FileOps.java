/*
 * Sends each file operation on an app path down one of two routes, chosen by the path's file
 * system. A path whose scheme is the archive scheme is answered from the archive's entry tree,
 * which HFilesUtil.readArchiveTree is asked for again on each call. Any other path is turned into
 * a java.nio Path, which works only for a LinuxPath; every other kind fails as a read-only file
 * system. Option arrays are translated from the app's option types to the JDK's before they reach
 * Files. Passwords given for an archive are kept in one shared map, keyed by the archive file, and
 * are handed to the reader each time an entry's data is opened.
 */
package unnamed;

import com.dravenex.hfiles.filelist.FileListNavigator;
import com.dravenex.hfiles.provider.archive.ArchivePasswordRequiredException;
import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;
import com.dravenex.hfiles.filejob.FileJobService;
import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.NotDirectoryException;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import kotlin.Pair;
import me.zhanghai.android.libarchive.ArchiveException;

/**
 * The file operations of the app's paths: local paths through java.nio.file, and the entries of
 * an archive, which can only be read.
 */
public final class FileOps {
    /**
     * Passwords for each archive, keyed by the archive file's own path (see archiveFile), not by
     * an entry's path; the concurrent map and copy-on-write lists let a password be added while a
     * reader walks the list.
     */
    private static final Map<FileItem2, List<String>> archivePasswords = new ConcurrentHashMap<>();

    private FileOps() {
    }

    /**
     * Only a LinuxPath maps to a java.io.File and then to a java.nio Path. Any other kind of path
     * gets a FileSystemException with the reason "Read-only file system", so every create, delete,
     * move or write here fails on it.
     */
    public static Path toPath(FileItem2 path) throws FileSystemException {
        if (path instanceof LinuxPath) {
            return ((LinuxPath) path).toFile().toPath();
        }
        throw new FileSystemException(path.toString(), null, "Read-only file system");
    }

    /**
     * An archive path is told apart only by its file system's scheme, which String.equals compares
     * with case counting.
     */
    private static boolean isArchivePath(FileItem2 path) {
        return path.fileSystem.scheme.equals(FileListNavigator.ARCHIVE_SCHEME);
    }

    // The app's own options become the JDK's of the same name.
    private static Object[] toJavaOptions(Object[] options) {
        // The clone leaves any option that is not one of the app's two types, such as a JDK
        // option, unchanged in its slot.
        Object[] javaOptions = options.clone();
        for (int i = 0; i < options.length; i++) {
            if (options[i] instanceof LinkOption) {
                // Any app LinkOption becomes NOFOLLOW_LINKS, the JDK's only link option.
                javaOptions[i] = java.nio.file.LinkOption.NOFOLLOW_LINKS;
            } else if (options[i] instanceof FileOpenOption) {
                // Matched by constant name, so an app option with no StandardOpenOption of the
                // same name makes valueOf throw IllegalArgumentException.
                javaOptions[i] = StandardOpenOption.valueOf(((FileOpenOption) options[i]).name());
            }
        }
        return javaOptions;
    }

    /**
     * Gives an array holding NOFOLLOW_LINKS when either the app's constant or the JDK's appears
     * anywhere in the options, and otherwise an empty array, under which the JDK follows links.
     */
    private static java.nio.file.LinkOption[] linkOptions(Object[] options) {
        for (Object option : options) {
            if (option == LinkOption.NOFOLLOW_LINKS || option == java.nio.file.LinkOption.NOFOLLOW_LINKS) {
                return new java.nio.file.LinkOption[] { java.nio.file.LinkOption.NOFOLLOW_LINKS };
            }
        }
        return new java.nio.file.LinkOption[0];
    }

    /**
     * Files.createDirectory needs the parent to exist, and it fails with
     * FileAlreadyExistsException if anything is already at the path.
     */
    public static void createDirectory(FileItem2 path) throws IOException {
        Files.createDirectory(toPath(path));
    }

    public static void createFile(FileItem2 path) throws IOException {
        Files.createFile(toPath(path));
    }

    /**
     * A folder that is not empty gives DirectoryNotEmptyException; a symbolic link is removed
     * itself, not its target.
     */
    public static void delete(FileItem2 path) throws IOException {
        Files.delete(toPath(path));
    }

    /**
     * The lookup is left to the provider of the path's scheme; the options are passed on as given.
     */
    public static Object getAttributeView(FileItem2 path, Class<?> type, java.nio.file.LinkOption... options) {
        return PathSupport.provider(path).getAttributeView(path, type, options);
    }

    // Throws UnsupportedOperationException where the file system has no owners.
    public static Object getOwner(FileItem2 path, java.nio.file.LinkOption... options) throws IOException {
        OwnerProvider view = (OwnerProvider) getAttributeView(path, OwnerProvider.class, options);
        if (view == null) {
            throw new UnsupportedOperationException();
        }
        return view.getOwner();
    }

    // The names in a folder, as relative paths.
    public static List<FileItem2> listEntries(FileItem2 directory) throws IOException {
        // Only the last name of each child is kept and parsed by the folder's file system, so each
        // result is relative; for example, child /a/b/c of folder /a/b gives the path c.
        ArrayList<FileItem2> entries = new ArrayList<>();
        for (FileItem2 child : list(directory)) {
            entries.add(directory.fileSystem.getPath(child.names.get(child.names.size() - 1)));
        }
        return entries;
    }

    /**
     * Existence means the attributes could be read. Any IOException counts as absence, so a path
     * that toPath refuses, or one the process may not read, reports false; with NOFOLLOW_LINKS a
     * dangling link still counts as present.
     */
    public static boolean exists(FileItem2 path, Object... options) {
        try {
            readAttributes(path, options);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void move(FileItem2 source, FileItem2 target, CopyOption... options) throws IOException {
        // The translated options are copied into a CopyOption[] because Files.move takes that
        // type; an element that is not a CopyOption after translation makes the copy throw
        // ArrayStoreException.
        Object[] javaOptions = toJavaOptions(options);
        Files.move(toPath(source), toPath(target), java.util.Arrays.copyOf(javaOptions, javaOptions.length,
                CopyOption[].class));
    }

    public static SeekableByteChannel newByteChannel(FileItem2 path, OpenOption... options) throws IOException {
        // The same translation and copy as in move, here into an OpenOption[].
        Object[] javaOptions = toJavaOptions(options);
        return Files.newByteChannel(toPath(path), java.util.Arrays.copyOf(javaOptions, javaOptions.length,
                OpenOption[].class));
    }

    public static OutputStream newOutputStream(FileItem2 path, OpenOption... options) throws IOException {
        Object[] javaOptions = toJavaOptions(options);
        return Files.newOutputStream(toPath(path), java.util.Arrays.copyOf(javaOptions, javaOptions.length,
                OpenOption[].class));
    }

    public static ArchiveInputStream newInputStream(FileItem2 path, Object... options) throws IOException {
        // Archive route: the entry is looked up in the tree, a folder is refused, and the data is
        // opened with every password stored so far for that archive.
        if (isArchivePath(path)) {
            ArchiveEntry entry = archiveEntry(path);
            if (entry.type == EntryType.DIRECTORY) {
                throw new FileSystemException(path.toString(), null, "Is a directory");
            }
            ArchiveEntryStream stream = HFilesUtil.openFileReader(archiveFile(path), passwords(path), entry);
            if (entry.encrypted) {
                // The data is opened with the passwords given so far, so that a missing or wrong one
                // is asked for before anything is read.
                try {
                    stream.read(new byte[0], 0, 0);
                } catch (ArchiveException e) {
                    stream.close();
                    // The exception names the archive file, the same key that addArchivePassword
                    // takes, and carries the reader's message along; the stream is closed first so
                    // it is not left open.
                    throw new ArchivePasswordRequiredException(archiveFile(path), e.getMessage());
                }
            }
            return new ArchiveInputStream(stream);
        }
        Path javaPath = toPath(path);
        // Local route: with NOFOLLOW_LINKS a symbolic link is refused rather than read through;
        // without it the stream follows links.
        if (linkOptions(options).length > 0 && Files.isSymbolicLink(javaPath)) {
            throw new FileSystemException(path.toString(), null, "Is a symbolic link");
        }
        // The stream is opened by PathIo from the app path; javaPath serves only the link check.
        return new ArchiveInputStream(PathIo.newInputStream(path));
    }

    public static MediaSourceInfo readAttributes(FileItem2 path, Object... options) throws IOException {
        // An archive entry's attributes come from its header, and the options are ignored there.
        if (isArchivePath(path)) {
            return new ArchiveEntryAttributes(archiveEntry(path));
        }
        Path javaPath = toPath(path);
        java.nio.file.LinkOption[] linkOptions = linkOptions(options);
        // Reading POSIX attributes throws UnsupportedOperationException on a local file system
        // that has no POSIX support.
        return new LocalAttributes(Files.readAttributes(javaPath, PosixFileAttributes.class, linkOptions));
    }

    public static TimestampValue getLastModifiedTime(FileItem2 path, Object... options) throws IOException {
        // An archive entry with no modification time gives the epoch here, through
        // ArchiveEntryAttributes.
        return TimestampValue.ofInstant(readAttributes(path, options).lastModifiedTime().toInstant());
    }

    public static long size(FileItem2 path, Object... options) throws IOException {
        return readAttributes(path, options).size();
    }

    public static FileItem2 readSymbolicLink(FileItem2 path) throws IOException {
        if (isArchivePath(path)) {
            // The stored target is parsed in the archive's own file system, so a relative target
            // stays relative and is not resolved against the link's folder.
            return path.fileSystem.getPath(archiveEntry(path).symbolicLinkTarget);
        }
        // A local link's target likewise comes back unresolved, as the link's text.
        return path.fileSystem.getPath(Files.readSymbolicLink(toPath(path)).toString());
    }

    // The default context comes from the device's SELinux policy, which this host has none of.
    public static void restoreSeLinuxContext(FileItem2 path) throws IOException {
        // toPath runs first so that a path of another kind fails with the read-only error; a local
        // path then always gets the SELinux error.
        toPath(path);
        throw new FileSystemException(path.toString(), null, "SELinux is not available");
    }

    // A folder's entries that the filter accepts, listed when the stream opens.
    public static DirectoryStream<FileItem2> newDirectoryStream(FileItem2 directory,
            DirectoryStream.Filter<? super FileItem2> filter) throws IOException {
        // All accepted entries are gathered before the stream is returned, so an exception from
        // the filter comes out of this call, and the stream never sees later changes to the
        // folder.
        ArrayList<FileItem2> entries = new ArrayList<>();
        for (FileItem2 child : list(directory)) {
            if (filter.accept(child)) {
                entries.add(child);
            }
        }
        return new DirectoryStream<FileItem2>() {
            @Override
            public Iterator<FileItem2> iterator() {
                return entries.iterator();
            }

            // Nothing is held open, so closing does nothing, and each iterator() call starts a new
            // pass over the same list.
            @Override
            public void close() {
            }
        };
    }

    // The file jobs that the service runs now.
    public static int activeJobCount() {
        // No running service means no jobs; otherwise the size is read while holding the job
        // list's monitor.
        FileJobService service = FileJobService.instance;
        if (service == null) {
            return 0;
        }
        synchronized (service.jobs) {
            return service.jobs.size();
        }
    }

    // A document is opened by the app that provides it.
    public static android.os.ParcelFileDescriptor openDescriptor(com.dravenex.hfiles.provider.document.DocumentPath path,
            String mode) throws java.io.FileNotFoundException {
        // The mode string, such as "r" or "rw", goes to the content resolver unchanged; a document
        // it cannot open gives FileNotFoundException.
        return ScalarMultiplier.getApplication().getContentResolver().openFileDescriptor(path.documentUri, mode);
    }

    // The provider of the path's scheme.
    public static DefaultProvider provider(FileItem2 path) {
        return path.fileSystem.provider();
    }

    // The entries of a folder, in no set order.
    public static List<FileItem2> list(FileItem2 directory) throws IOException {
        if (isArchivePath(directory)) {
            // The tree's second part maps each folder's path to its children. A path missing from
            // it, whether a file or nothing at all, is reported as not a folder, and the list
            // returned is the map's own list object.
            List<FileItem2> children = (List<FileItem2>) ((Map) archiveTree(directory).getSecond()).get(directory);
            if (children == null) {
                throw new NotDirectoryException(directory.toString());
            }
            return children;
        }
        ArrayList<FileItem2> children = new ArrayList<>();
        try (Stream<Path> stream = Files.list(toPath(directory))) {
            // Each child is rebuilt from its last name under the app path, so it keeps the
            // folder's file system and absoluteness; try-with-resources closes the JDK stream and
            // its directory handle.
            stream.forEach(child -> children.add(directory.resolve(child.getFileName().toString())));
        }
        return children;
    }

    // The passwords given for an archive, tried in turn on its encrypted entries.
    private static List<String> passwords(FileItem2 path) {
        // An archive with no passwords gives an empty list rather than null.
        return archivePasswords.getOrDefault(archiveFile(path), Collections.emptyList());
    }

    public static void addArchivePassword(FileItem2 archiveFile, String password) {
        // computeIfAbsent creates each archive's list only once, even when calls race; a password
        // given twice is stored twice.
        archivePasswords.computeIfAbsent(archiveFile, file -> new CopyOnWriteArrayList<>()).add(password);
    }

    private static FileItem2 archiveFile(FileItem2 path) {
        // The archive file system's authority string is parsed as a path of the default file
        // system, so every entry of one archive maps to the same key.
        return DefaultFileSystem.INSTANCE.getPath(path.fileSystem.authority);
    }

    private static Pair archiveTree(FileItem2 path) throws IOException {
        // The tree is asked for with no passwords and the archive's root as its base; its first
        // part maps paths to entries, its second maps folders to their children.
        return HFilesUtil.readArchiveTree(archiveFile(path), Collections.emptyList(), path.fileSystem.getPath("/"));
    }

    private static ArchiveEntry archiveEntry(FileItem2 path) throws IOException {
        // The lookup needs an equal path, and FileItem2 equality compares the file system,
        // absoluteness and names, so a relative path or one such as /a/./b finds nothing unless
        // the tree holds that exact path, and gives NoSuchFileException.
        ArchiveEntry entry = (ArchiveEntry) ((Map) archiveTree(path).getFirst()).get(path);
        if (entry == null) {
            throw new NoSuchFileException(path.toString());
        }
        return entry;
    }

    /**
     * A local file's attributes as the JDK reads them.
     */
    public static final class LocalAttributes extends AbstractPosixFileAttributes implements MediaSourceInfo {
        final PosixFileAttributes attributes;

        public LocalAttributes(PosixFileAttributes attributes) {
            this.attributes = attributes;
        }

        @Override
        public PosixFileType type() {
            // Folder is tested before link. When links are followed the JDK reports the target's
            // kind, so SYMBOLIC_LINK appears only for an unfollowed link; devices, pipes and
            // sockets fall to UNKNOWN.
            return attributes.isDirectory() ? PosixFileType.DIRECTORY : attributes.isSymbolicLink()
                    ? PosixFileType.SYMBOLIC_LINK : attributes.isRegularFile() ? PosixFileType.REGULAR_FILE
                    : PosixFileType.UNKNOWN;
        }

        @Override
        public PosixUser owner() {
            return new PosixUser(attributes.owner().getName());
        }

        @Override
        public PosixGroup group() {
            return new PosixGroup(attributes.group().getName());
        }

        @Override
        public Set<PosixFilePermission> mode() {
            return attributes.permissions();
        }

        @Override
        public FileTime lastModifiedTime() {
            return attributes.lastModifiedTime();
        }

        @Override
        public FileTime lastAccessTime() {
            return attributes.lastAccessTime();
        }

        @Override
        public FileTime creationTime() {
            return attributes.creationTime();
        }

        @Override
        public long size() {
            return attributes.size();
        }

        @Override
        public Object fileKey() {
            return attributes.fileKey();
        }

        @Override
        public boolean isRegularFile() {
            return type() == PosixFileType.REGULAR_FILE;
        }

        @Override
        public boolean isDirectory() {
            return type() == PosixFileType.DIRECTORY;
        }

        @Override
        public boolean isSymbolicLink() {
            return type() == PosixFileType.SYMBOLIC_LINK;
        }

        @Override
        public boolean isOther() {
            // True for anything that is not a folder, a link or a regular file.
            return type() == PosixFileType.UNKNOWN;
        }
    }

    /**
     * An archive entry's attributes as its header gives them; a time it lacks reads as the epoch.
     */
    static final class ArchiveEntryAttributes extends AbstractPosixFileAttributes implements MediaSourceInfo {
        final ArchiveEntry entry;

        ArchiveEntryAttributes(ArchiveEntry entry) {
            this.entry = entry;
        }

        @Override
        public PosixFileType type() {
            return entry.type == EntryType.DIRECTORY ? PosixFileType.DIRECTORY : entry.type == EntryType.SYMBOLIC_LINK
                    ? PosixFileType.SYMBOLIC_LINK : entry.type == EntryType.REGULAR_FILE ? PosixFileType.REGULAR_FILE
                    : PosixFileType.UNKNOWN;
        }

        @Override
        public PosixUser owner() {
            // A header without an owner name gives null rather than an owner with an empty name.
            return entry.owner != null ? new PosixUser(entry.owner) : null;
        }

        @Override
        public PosixGroup group() {
            return entry.group != null ? new PosixGroup(entry.group) : null;
        }

        // The low nine bits of the entry's mode; none means the archive keeps no mode.
        @Override
        public Set<PosixFilePermission> mode() {
            // Only the nine rwx bits are read; the type, setuid, setgid and sticky bits are
            // dropped.
            int bits = entry.mode.bits & 0777;
            // A real mode of 000 also comes back null, the same as an archive with no mode.
            if (bits == 0) {
                return null;
            }
            EnumSet<PosixFilePermission> mode = EnumSet.noneOf(PosixFilePermission.class);
            PosixFilePermission[] permissions = PosixFilePermission.values();
            // The loop relies on PosixFilePermission's declared order, OWNER_READ through
            // OTHERS_EXECUTE, matching bits 0400 down to 0001; for example, bits 0640 give
            // OWNER_READ, OWNER_WRITE and GROUP_READ.
            for (int i = 0; i < 9; i++) {
                if ((bits & (0400 >> i)) != 0) {
                    mode.add(permissions[i]);
                }
            }
            return mode;
        }

        private static FileTime toFileTime(java.time.Instant instant) {
            return FileTime.from(instant != null ? instant : java.time.Instant.EPOCH);
        }

        @Override
        public FileTime lastModifiedTime() {
            return toFileTime(entry.lastModifiedTime);
        }

        @Override
        public FileTime lastAccessTime() {
            return toFileTime(entry.lastAccessTime);
        }

        @Override
        public FileTime creationTime() {
            return toFileTime(entry.creationTime);
        }

        @Override
        public long size() {
            return entry.size;
        }

        @Override
        public Object fileKey() {
            // Archive entries have no file key, so no two entries can be matched by key.
            return null;
        }

        @Override
        public boolean isRegularFile() {
            return type() == PosixFileType.REGULAR_FILE;
        }

        @Override
        public boolean isDirectory() {
            return type() == PosixFileType.DIRECTORY;
        }

        @Override
        public boolean isSymbolicLink() {
            return type() == PosixFileType.SYMBOLIC_LINK;
        }

        @Override
        public boolean isOther() {
            return type() == PosixFileType.UNKNOWN;
        }
    }

    /**
     * The same as newInputStream with no options, so a local link is followed.
     */
    public static ArchiveInputStream openInputStream(FileItem2 path) throws IOException {
        return newInputStream(path);
    }

    /**
     * With no options, Files.newOutputStream creates, truncates and writes. An IOException is
     * wrapped in UncheckedIOException, so callers handle no checked exception.
     */
    public static PathOutputStream openOutputStream(FileItem2 path) {
        try {
            return new PathOutputStream(newOutputStream(path));
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
