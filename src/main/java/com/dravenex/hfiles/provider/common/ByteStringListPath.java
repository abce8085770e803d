package com.dravenex.hfiles.provider.common;

import java.util.List;

import unnamed.DefaultFileSystem;
import unnamed.FileItem2;

/**
 * A path whose names are stored as a list, as the local and remote providers keep them.
 */
public abstract class ByteStringListPath extends FileItem2 {
    public ByteStringListPath(DefaultFileSystem fileSystem, boolean absolute, List<String> names) {
        super(fileSystem, absolute, names);
    }

    public FileItem2 getParentDirectory() {
        return getParent();
    }
}
