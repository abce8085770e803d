package com.dravenex.hfiles.provider.webdav.client;

import java.io.IOException;

/**
 * A WebDAV failure. Bit 4 of defaults leaves statusCode unset, as for errors that carry no HTTP
 * response.
 */
public class DavIOException extends IOException {
    public final Integer statusCode;

    public DavIOException(String message, Throwable cause, Integer statusCode, int defaults) {
        super(message, cause);
        this.statusCode = (defaults & 4) != 0 ? null : statusCode;
    }
}
