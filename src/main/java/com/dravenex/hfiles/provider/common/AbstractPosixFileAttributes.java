package com.dravenex.hfiles.provider.common;

/**
 * The POSIX attributes of a file, as its file system reads them.
 */
public abstract class AbstractPosixFileAttributes {
    public abstract PosixGroup group();
}
