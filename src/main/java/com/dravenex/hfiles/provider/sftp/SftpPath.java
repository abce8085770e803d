package com.dravenex.hfiles.provider.sftp;

import java.util.List;

import unnamed.DefaultFileSystem;
import unnamed.FileItem2;

/**
 * A path on an SFTP server; fileSystem.authority names the server.
 */
public final class SftpPath extends FileItem2 {
    public SftpPath(DefaultFileSystem fileSystem, boolean absolute, List<String> names) {
        super(fileSystem, absolute, names);
    }
}
