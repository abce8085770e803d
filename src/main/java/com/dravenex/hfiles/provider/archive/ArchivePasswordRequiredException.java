package com.dravenex.hfiles.provider.archive;

import com.dravenex.hfiles.provider.common.UserActionRequiredException;

import unnamed.FileItem2;

/**
 * An entry of the archive at path can't be read without a password, or with the ones given so far.
 */
public final class ArchivePasswordRequiredException extends UserActionRequiredException {
    public final FileItem2 path;

    public ArchivePasswordRequiredException(FileItem2 path, String reason) {
        super(path + ": " + reason);
        this.path = path;
    }
}
