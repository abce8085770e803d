package com.dravenex.hfiles.provider.common;

import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import unnamed.MediaSourceInfo;
import unnamed.PosixFileType;

/**
 * A file's attributes with what POSIX adds: its type, owner, group and mode.
 */
public abstract class AbstractPosixFileAttributes implements MediaSourceInfo {
    public abstract PosixFileType type();

    public abstract PosixUser owner();

    public abstract PosixGroup group();

    public abstract Set<PosixFilePermission> mode();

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
        return !isRegularFile() && !isDirectory() && !isSymbolicLink();
    }
}
