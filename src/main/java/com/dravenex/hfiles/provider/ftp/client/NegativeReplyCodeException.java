package com.dravenex.hfiles.provider.ftp.client;

import java.io.IOException;

/**
 * An FTP reply in the 4xx or 5xx range; c is the reply code.
 */
public class NegativeReplyCodeException extends IOException {
    public final int c;

    public NegativeReplyCodeException(int replyCode, String replyString) {
        super(replyString);
        this.c = replyCode;
    }
}
