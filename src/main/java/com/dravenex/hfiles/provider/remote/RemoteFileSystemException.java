package com.dravenex.hfiles.provider.remote;

import java.io.UncheckedIOException;
import java.io.IOException;

/**
 * The remote file service could not be reached.
 */
public final class RemoteFileSystemException extends UncheckedIOException {
    public RemoteFileSystemException(String message) {
        super(new IOException(message));
    }
}
