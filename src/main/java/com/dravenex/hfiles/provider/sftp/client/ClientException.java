/*
 * Wraps a failed SFTP call and turns it into the java.nio.file exception that names the file
 * involved. status reads the SFTP status code from an SFTPException cause. toFileSystemException
 * picks the subclass from that status and keeps this exception as the new one's cause.
 */
package com.dravenex.hfiles.provider.sftp.client;

import com.dravenex.hfiles.provider.common.InvalidFileNameException;

import java.nio.file.AccessDeniedException;
import java.nio.file.DirectoryNotEmptyException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.FileSystemException;
import java.nio.file.NoSuchFileException;
import java.nio.file.NotDirectoryException;

import net.schmizz.sshj.sftp.Response;
import net.schmizz.sshj.sftp.SFTPException;

/**
 * A failed SFTP operation. The SFTP status of the cause picks the FileSystemException it becomes.
 */
public class ClientException extends Exception {
    // The status of a failure that carries no SFTP status.
    public static final int CODE = -1;

    public ClientException(Throwable cause) {
        super(cause);
    }

    /**
     * Any other cause, or an SFTPException without a status code, gives CODE, and
     * toFileSystemException then builds a plain FileSystemException.
     */
    private int status() {
        Throwable cause = getCause();
        if (cause instanceof SFTPException && ((SFTPException) cause).getStatusCode() != null) {
            return ((SFTPException) cause).getStatusCode().getCode();
        }
        return CODE;
    }

    public FileSystemException toFileSystemException(String file, String other) {
        // The only constructor takes a cause, so this message is the cause's toString.
        String reason = getMessage();
        FileSystemException exception;
        int code = status();
        // Example: a cause with status NO_SUCH_FILE gives its code, fromInt turns it back into
        // NO_SUCH_FILE, and a NoSuchFileException is built.
        Response.StatusCode status = code == CODE ? null : Response.StatusCode.fromInt(code);
        if (status == null) {
            exception = new FileSystemException(file, other, reason);
        } else {
            switch (status) {
                case NO_SUCH_FILE:
                case NO_SUCH_PATH:
                    exception = new NoSuchFileException(file, other, reason);
                    break;
                case PERMISSION_DENIED:
                case WRITE_PROTECT:
                    exception = new AccessDeniedException(file, other, reason);
                    break;
                case FILE_ALREADY_EXISTS:
                    exception = new FileAlreadyExistsException(file, other, reason);
                    break;
                case DIR_NOT_EMPTY:
                    // These two constructors take only the file, so other and reason are dropped
                    // for them.
                    exception = new DirectoryNotEmptyException(file);
                    break;
                case NOT_A_DIRECTORY:
                    exception = new NotDirectoryException(file);
                    break;
                case INVALID_FILENAME:
                    exception = new InvalidFileNameException(file, other, reason);
                    break;
                default:
                    exception = new FileSystemException(file, other, reason);
                    break;
            }
        }
        // Keeps the SFTPException reachable from the new exception through the cause chain.
        exception.initCause(this);
        return exception;
    }
}
