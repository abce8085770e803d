package com.dravenex.hfiles.provider.common;

import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

import unnamed.PosixFileType;

/**
 * The POSIX attributes of a file, as its file system reads them: its type, owner, group and mode;
 * they cross a binder whole.
 */
public abstract class AbstractPosixFileAttributes implements java.io.Serializable {
    public abstract PosixFileType type();

    public abstract PosixUser owner();

    public PosixUser getOwner() {
        return owner();
    }

    public abstract PosixGroup group();

    public abstract Set<PosixFilePermission> mode();
}
