package com.dravenex.hfiles.provider.linux;

import com.dravenex.hfiles.provider.linux.syscall.StructStat;
import com.dravenex.hfiles.provider.linux.syscall.Syscall;
import com.dravenex.hfiles.provider.linux.syscall.SyscallException;

import java.io.IOException;
import java.nio.file.DirectoryStream;

import unnamed.DefaultFileSystem;
import unnamed.FileItem2;
import unnamed.FileSystemBase;
import unnamed.LinuxDirectoryStream;
import unnamed.LinuxFileSystemHandle;

/**
 * The local file system: its paths are LinuxPaths of the "file" scheme, and folders, attributes and
 * watches are read through Linux system calls.
 */
public final class LinuxFileSystem extends FileSystemBase {
    public static final LinuxFileSystem INSTANCE = new LinuxFileSystem();

    // The local file system stays open, as the platform's default one does.
    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    public DefaultFileSystem getDelegate() {
        return DefaultFileSystem.INSTANCE;
    }

    public LinuxDirectoryStream newDirectoryStream(LinuxPath directory, DirectoryStream.Filter<? super FileItem2> filter)
            throws IOException {
        try {
            return new LinuxDirectoryStream(directory, Syscall.opendir(directory.toString()), filter);
        } catch (SyscallException e) {
            throw e.toFileSystemException(directory.toString());
        }
    }

    // Links are not followed, so a link to a folder is listed as a link.
    public StructStat readAttributes(LinuxPath path) throws IOException {
        try {
            return Syscall.lstat(path.toString());
        } catch (SyscallException e) {
            throw e.toFileSystemException(path.toString());
        }
    }

    public LinuxFileSystemHandle newWatchService() throws IOException {
        try {
            return new LinuxFileSystemHandle();
        } catch (SyscallException e) {
            throw e.toFileSystemException(null);
        }
    }
}
