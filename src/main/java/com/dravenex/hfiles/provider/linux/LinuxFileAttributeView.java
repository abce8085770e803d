/*
 * Sets the times, reads the owner, sets the group and reads the attributes of one local path
 * through the JDK's POSIX attribute view. Each call asks the path's own file-system provider for a
 * fresh view with the stored link options, so those options decide whether links are followed. I/O
 * failures surface as IOException, as UncheckedIOException from setGroup, or as
 * FileSystemException from getAttributes.
 */
package com.dravenex.hfiles.provider.linux;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystemException;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFileAttributes;

import unnamed.FileOps;
import unnamed.PosixAttributeSource;
import unnamed.TimestampValue;

/**
 * The times, owner and group of a local file.
 */
public final class LinuxFileAttributeView implements PosixAttributeSource {
    public final Path path;
    public final LinkOption[] options;

    public LinuxFileAttributeView(Path path, LinkOption[] options) {
        this.path = path;
        this.options = options;
    }

    private PosixFileAttributeView view() {
        return path.getFileSystem().provider().getFileAttributeView(path, PosixFileAttributeView.class, options);
    }

    /**
     * A null time stays null, which setTimes takes as leaving that time unchanged; other times
     * cross as whole milliseconds.
     */
    private static FileTime toFileTime(TimestampValue time) {
        return time != null ? FileTime.fromMillis(time.toMillis()) : null;
    }

    @Override
    public void setTimes(TimestampValue lastModifiedTime, TimestampValue lastAccessTime, TimestampValue createTime)
            throws IOException {
        view().setTimes(toFileTime(lastModifiedTime), toFileTime(lastAccessTime), toFileTime(createTime));
    }

    @Override
    public PosixUser getOwner() throws IOException {
        return new PosixUser(view().getOwner().getName());
    }

    @Override
    public void setGroup(PosixGroup group) {
        try {
            // The group name is looked up as a group principal of the path's own file system; a
            // failed lookup or set leaves as UncheckedIOException, since this method declares no
            // checked exception.
            view().setGroup(path.getFileSystem().getUserPrincipalLookupService().lookupPrincipalByGroupName(group.getName()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public AbstractPosixFileAttributes getAttributes() throws FileSystemException {
        PosixFileAttributes attributes;
        try {
            attributes = view().readAttributes();
        } catch (FileSystemException e) {
            throw e;
        } catch (IOException e) {
            throw new FileSystemException(path.toString(), null, e.toString());
        }
        return new FileOps.LocalAttributes(attributes);
    }
}
