/*
 * Reads and changes the POSIX attributes of one local file, named by a FileItem2 that is turned
 * into a JDK path on each call. The attribute views here pass NOFOLLOW_LINKS and chcon runs with
 * -h, so they act on a symbolic link itself rather than on its target. readAttributes packs owner,
 * group, permissions and a coarse type into LinuxFileAttributes. The setters change the file at
 * once and report failure as IOException.
 */
package com.dravenex.hfiles.provider.linux;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.ByteString;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;

import java.io.IOException;
import java.io.Serializable;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipalLookupService;
import java.util.Set;

import unnamed.DefaultProvider;
import unnamed.FileItem2;
import unnamed.PosixAttributeAccess;
import unnamed.PosixFileType;
import unnamed.TimestampValue;

/**
 * The POSIX attributes of a local file; it crosses a binder whole, so that the privileged process
 * reads and sets them there.
 */
public final class LocalPosixAttributeView implements PosixAttributeAccess, Serializable {
    public final FileItem2 path;

    public LocalPosixAttributeView(FileItem2 path) {
        this.path = path;
    }

    private Path localPath() {
        return DefaultProvider.toLocalPath(path);
    }

    private PosixFileAttributeView view() {
        return Files.getFileAttributeView(localPath(), PosixFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
    }

    /**
     * A null time stays null, which setTimes takes as leaving that time unchanged; other times
     * keep the instant's full precision.
     */
    private static FileTime toFileTime(TimestampValue time) {
        return time != null ? FileTime.from(time.toInstant()) : null;
    }

    @Override
    public AbstractPosixFileAttributes readAttributes() throws IOException {
        PosixFileAttributes attributes = view().readAttributes();
        // The type is picked in this order: directory first, then symbolic link, and anything else
        // is REGULAR_FILE. Since links are not followed, a link to a folder reads as
        // SYMBOLIC_LINK, and a device or pipe reads as REGULAR_FILE.
        return new LinuxFileAttributes(new PosixUser(attributes.owner().getName()), new PosixGroup(attributes.group().getName()),
                attributes.permissions(), attributes.isDirectory() ? PosixFileType.DIRECTORY : attributes.isSymbolicLink()
                ? PosixFileType.SYMBOLIC_LINK : PosixFileType.REGULAR_FILE);
    }

    @Override
    public void setTimes(TimestampValue lastModifiedTime, TimestampValue lastAccessTime, TimestampValue createTime)
            throws IOException {
        Files.getFileAttributeView(localPath(), BasicFileAttributeView.class, LinkOption.NOFOLLOW_LINKS)
                .setTimes(toFileTime(lastModifiedTime), toFileTime(lastAccessTime), toFileTime(createTime));
    }

    @Override
    public void setOwner(PosixUser owner) throws IOException {
        // The name is looked up among the users of the path's file system, so an unknown name
        // fails at the lookup, before the owner changes.
        UserPrincipalLookupService lookup = localPath().getFileSystem().getUserPrincipalLookupService();
        view().setOwner(lookup.lookupPrincipalByName(owner.name));
    }

    @Override
    public void setGroup(PosixGroup group) throws IOException {
        UserPrincipalLookupService lookup = localPath().getFileSystem().getUserPrincipalLookupService();
        view().setGroup(lookup.lookupPrincipalByGroupName(group.name));
    }

    @Override
    public void setMode(Set<PosixFilePermission> mode) throws IOException {
        // The given set replaces the whole permission set, so any bit left out of it is cleared.
        view().setPermissions(mode);
    }

    // The context is set by chcon, as the JDK sets no security attributes.
    @Override
    public void setName(ByteString context) throws IOException {
        Process process = new ProcessBuilder("chcon", "-h", context.toString(), localPath().toString())
                .redirectErrorStream(true).start();
        // The merged output is read to its end before waiting, so the process cannot stall on a
        // full pipe. On a nonzero exit, the trimmed output becomes the exception's message.
        String output = new String(process.getInputStream().readAllBytes());
        try {
            if (process.waitFor() != 0) {
                throw new IOException(output.trim());
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    // Writes the file's data and attributes through to the disk.
    @Override
    public void sync() throws IOException {
        // Opening for reading is enough to force the file. force(true) flushes metadata as well as
        // content, and the channel closes when the block ends.
        try (FileChannel channel = FileChannel.open(localPath(), StandardOpenOption.READ)) {
            channel.force(true);
        }
    }

    /**
     * Holds the values that readAttributes gathered; each accessor returns its field as it was
     * given.
     */
    public static final class LinuxFileAttributes extends AbstractPosixFileAttributes {
        public final PosixUser owner;
        public final PosixGroup group;
        public final Set<PosixFilePermission> mode;
        public final PosixFileType type;

        public LinuxFileAttributes(PosixUser owner, PosixGroup group, Set<PosixFilePermission> mode, PosixFileType type) {
            this.owner = owner;
            this.group = group;
            this.mode = mode;
            this.type = type;
        }

        @Override
        public PosixFileType type() {
            return type;
        }

        @Override
        public PosixUser owner() {
            return owner;
        }

        @Override
        public PosixGroup group() {
            return group;
        }

        @Override
        public Set<PosixFilePermission> mode() {
            return mode;
        }
    }
}
