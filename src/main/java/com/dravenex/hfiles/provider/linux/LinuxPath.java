package com.dravenex.hfiles.provider.linux;

import com.dravenex.hfiles.provider.common.ByteStringListPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DefaultFileSystem;
import unnamed.FileItem2;

/**
 * A path of the local file system, which the app reads through Linux system calls.
 */
public final class LinuxPath extends ByteStringListPath {
    public LinuxPath(DefaultFileSystem fileSystem, boolean absolute, List<String> names) {
        super(fileSystem, absolute, names);
    }

    @Override
    public File toFile() {
        return new File(toString());
    }

    // A relative path of the given name, as a directory entry gives it.
    public LinuxPath createPath(String name) {
        return (LinuxPath) fileSystem.getPath(name);
    }

    public FileItem2 resolvePath(FileItem2 other) {
        if (other.absolute) {
            return other;
        }
        List<String> joined = new ArrayList<>(names);
        joined.addAll(other.names);
        return fileSystem.newPath(absolute, joined);
    }
}
