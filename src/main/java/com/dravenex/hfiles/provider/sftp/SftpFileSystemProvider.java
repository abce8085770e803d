/*
 * Serves list, streams, move and delete for SFTP paths through sshj, reaching each path's server
 * through SftpClientOps. Client failures, whether sshj's IOException or ClientException, go
 * through ClientException.toFileSystemException. That picks the FileSystemException type matching
 * the SFTP status, naming the path and, for move, the target.
 */
package com.dravenex.hfiles.provider.sftp;

import com.dravenex.hfiles.provider.sftp.client.ClientException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;

import net.schmizz.sshj.sftp.FileMode;
import net.schmizz.sshj.sftp.OpenMode;
import net.schmizz.sshj.sftp.RemoteResourceInfo;

import unnamed.DefaultProvider;
import unnamed.FileAttributes;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.SftpClientOps;

/**
 * SFTP paths: each operation runs on the pooled client of the path's server.
 */
public final class SftpFileSystemProvider extends DefaultProvider {
    public SftpFileSystemProvider() {
        super("sftp");
    }

    @Override
    public List<FileItem> list(FileItem2 directory) throws IOException {
        ArrayList<FileItem> files = new ArrayList<>();
        try {
            // One ls call returns the whole folder, and each entry's name is resolved against
            // directory.
            for (RemoteResourceInfo info : SftpClientOps.getClient(directory.fileSystem.authority).ls(directory.toString())) {
                net.schmizz.sshj.sftp.FileAttributes attributes = info.getAttributes();
                // mtime arrives in seconds and is scaled to milliseconds, so 90 becomes 90,000.
                // The symlink flag comes from the attributes' type, while the directory flag comes
                // from the entry itself.
                files.add(new FileItem(directory.resolve(info.getName()), info.isDirectory(),
                        attributes.getType() == FileMode.Type.SYMLINK, attributes.getSize(),
                        attributes.getMtime() * 1000L));
            }
        } catch (IOException e) {
            // sshj's IOException is wrapped first so that it maps through the same status table as
            // ClientException.
            throw new ClientException(e).toFileSystemException(directory.toString(), null);
        } catch (ClientException e) {
            throw e.toFileSystemException(directory.toString(), null);
        }
        return files;
    }

    @Override
    public InputStream newInputStream(FileItem2 path) throws IOException {
        return Channels.newInputStream(open(path, EnumSet.of(OpenMode.READ)));
    }

    @Override
    public OutputStream newOutputStream(FileItem2 path) throws IOException {
        // CREAT makes a missing file and TRUNC empties an existing one before writing.
        return Channels.newOutputStream(open(path, EnumSet.of(OpenMode.WRITE, OpenMode.CREAT, OpenMode.TRUNC)));
    }

    private java.nio.channels.SeekableByteChannel open(FileItem2 path, EnumSet<OpenMode> flags) throws IOException {
        try {
            // The path must be an SftpPath; a FileItem2 of another kind fails the cast.
            return SftpClientOps.open((SftpPath) path, flags,
                    new FileAttributes(0, 0L, 0, 0, new unnamed.FileMode((byte) 4, 0), 0L, 0L, new HashMap<>()));
        } catch (ClientException e) {
            throw e.toFileSystemException(path.toString(), null);
        }
    }

    @Override
    public void move(FileItem2 source, FileItem2 target) throws IOException {
        try {
            // Only the source's server is used, so the target is taken as a path on that same
            // server.
            SftpClientOps.getClient(source.fileSystem.authority).rename(source.toString(), target.toString());
        } catch (IOException e) {
            throw new ClientException(e).toFileSystemException(source.toString(), target.toString());
        } catch (ClientException e) {
            throw e.toFileSystemException(source.toString(), target.toString());
        }
    }

    @Override
    public void delete(FileItem2 path) throws IOException {
        try {
            SftpClientOps.remove((SftpPath) path);
        } catch (ClientException e) {
            throw e.toFileSystemException(path.toString(), null);
        }
    }
}
