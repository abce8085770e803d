package com.dravenex.hfiles.provider.common;

import java.io.Serializable;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Set;

/**
 * The POSIX attributes of a file, as its file system reads them; they cross a binder whole.
 */
public abstract class AbstractPosixFileAttributes implements Serializable {
    public abstract PosixUser getOwner();

    public abstract PosixGroup group();

    public abstract Set<PosixFilePermission> mode();
}
