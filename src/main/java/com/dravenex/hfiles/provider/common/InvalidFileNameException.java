/*
 * A FileSystemException subtype that passes its file, other file and reason through unchanged.
 */
package com.dravenex.hfiles.provider.common;

import java.nio.file.FileSystemException;

public class InvalidFileNameException extends FileSystemException {
    public InvalidFileNameException(String file, String other, String reason) {
        super(file, other, reason);
    }
}
