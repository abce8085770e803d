/*
 * Carries the name and errno of a failed system call, and turns it into the file-system exception
 * that callers of the nio API expect.
 */
package com.dravenex.hfiles.provider.linux.syscall;

import java.nio.file.AccessDeniedException;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;
import java.nio.file.NotDirectoryException;

/**
 * A failed system call: the function and its errno.
 */
public final class SyscallException extends Exception {
    public final String functionName;
    public final int errno;

    public SyscallException(String functionName, int errno, Throwable cause) {
        super(functionName + ": errno " + errno, cause);
        this.functionName = functionName;
        this.errno = errno;
    }

    // The file-system exception that the errno stands for, as the file-system API reports it.
    public FileSystemException toFileSystemException(String file) {
        FileSystemException exception;
        // Errno 2, 13 and 20 map to specific exceptions. Any other becomes a plain
        // FileSystemException whose reason is this message: opendir failing with errno 5 gives the
        // reason "opendir: errno 5". The file may be null.
        switch (errno) {
            case 2:
                exception = new NoSuchFileException(file);
                break;
            case 13:
                exception = new AccessDeniedException(file);
                break;
            case 20:
                exception = new NotDirectoryException(file);
                break;
            default:
                exception = new FileSystemException(file, null, getMessage());
        }
        // Linking this exception as the cause keeps the function name and errno reachable from
        // what is thrown.
        exception.initCause(this);
        return exception;
    }
}
