/*
 * Serves list, streams, move and delete for SMB paths with smbj, keeping one logged-in Session per
 * server authority. Each operation resolves the path to a DiskShare through getSession and
 * getShare, then names the file inside the share with pathInShare. smbj's runtime failures are
 * rethrown as IOException with the path's URI as message. At the server root, where a path has no
 * names, list asks the server for its shares over DCE/RPC instead.
 */
package com.dravenex.hfiles.provider.smb;

import com.dravenex.hfiles.storage.SmbServer;
import com.hierynomus.msdtyp.AccessMask;
import com.hierynomus.msfscc.FileAttributes;
import com.hierynomus.msfscc.fileinformation.FileIdBothDirectoryInformation;
import com.hierynomus.mssmb2.SMB2CreateDisposition;
import com.hierynomus.mssmb2.SMB2ShareAccess;
import com.hierynomus.smbj.SMBClient;
import com.hierynomus.smbj.SmbConfig;
import com.hierynomus.smbj.auth.AuthenticationContext;
import com.hierynomus.smbj.common.SMBRuntimeException;
import com.hierynomus.smbj.session.Session;
import com.hierynomus.smbj.share.DiskEntry;
import com.hierynomus.smbj.share.DiskShare;
import com.hierynomus.smbj.share.File;
import com.rapid7.client.dcerpc.mssrvs.ServerService;
import com.rapid7.client.dcerpc.mssrvs.dto.NetShareInfo1;
import com.rapid7.client.dcerpc.transport.SMBTransportFactories;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.DefaultProvider;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.RemoteFileChannel;
import unnamed.SmbClientConfig;

/**
 * SMB paths through smbj: the first name is the share, and the server's root lists the disk shares
 * over DCE/RPC.
 */
public final class SmbFileSystemProvider extends DefaultProvider {
    /**
     * One client serves all servers; the request timeout and the socket timeout are both 30
     * seconds.
     */
    public static final SMBClient CLIENT = new SMBClient(SmbConfig.builder().withTimeout(30, TimeUnit.SECONDS)
            .withSoTimeout(30, TimeUnit.SECONDS).build());

    /**
     * Keyed by authority, and read and written only inside the synchronized getSession.
     */
    private final HashMap<String, Session> sessions = new HashMap<>();

    public SmbFileSystemProvider() {
        super("smb");
    }

    // The session of the path's server, logged in with its saved credentials.
    public synchronized Session getSession(String authority) throws IOException {
        // A cached session is reused only while its connection is up; otherwise a new one is made
        // and replaces it in the map.
        Session session = sessions.get(authority);
        if (session != null && session.getConnection().isConnected()) {
            return session;
        }
        // The server's settings come from SmbClientConfig.serverRegistry; with no registry, or no
        // entry for the authority, the call fails.
        SmbServer server = SmbClientConfig.serverRegistry != null ? SmbClientConfig.serverRegistry.getServer(authority)
                : null;
        if (server == null) {
            throw new IOException("No SMB server saved for " + authority);
        }
        try {
            // A missing password is sent as an empty one.
            session = CLIENT.connect(server.host, server.port).authenticate(new AuthenticationContext(
                    server.username, (server.password != null ? server.password : "").toCharArray(), server.domain));
        } catch (SMBRuntimeException e) {
            throw new IOException(e);
        }
        sessions.put(authority, session);
        return session;
    }

    private DiskShare getShare(FileItem2 path) throws IOException {
        // A path with no names is the server itself, which has no share to connect.
        if (path.names.isEmpty()) {
            throw new IOException("Not in a share: " + path.toUri());
        }
        try {
            // A share that is not a disk share fails the cast and is reported as an IOException.
            return (DiskShare) getSession(path.fileSystem.authority).connectShare(path.names.get(0));
        } catch (SMBRuntimeException | ClassCastException e) {
            throw new IOException(path.toUri().toString(), e);
        }
    }

    private static String pathInShare(FileItem2 path) {
        // Drops the share name and joins the rest with backslashes: names docs, a, b.txt give
        // a\b.txt, and the share's own root gives the empty string.
        return String.join("\\", path.names.subList(1, path.names.size()));
    }

    @Override
    public List<FileItem> list(FileItem2 directory) throws IOException {
        ArrayList<FileItem> files = new ArrayList<>();
        try {
            if (directory.names.isEmpty()) {
                // Type 0 is a disk share; printers, pipes and the hidden IPC$ are left out.
                ServerService service = new ServerService(SMBTransportFactories.SRVSVC.getTransport(
                        getSession(directory.fileSystem.authority)));
                for (NetShareInfo1 share : service.getShares1()) {
                    // Masking to the low 16 bits ignores flag bits set above them, so a disk share
                    // with such a flag still counts as type 0.
                    if ((share.getType() & 0xFFFF) == 0) {
                        files.add(new FileItem(directory.resolve(share.getNetName()), true, false, 0, 0));
                    }
                }
                return files;
            }
            for (FileIdBothDirectoryInformation info : getShare(directory).list(pathInShare(directory))) {
                String name = info.getFileName();
                // The listing holds the folder's own . and .. entries, which are skipped.
                if (name.equals(".") || name.equals("..")) {
                    continue;
                }
                // An entry is a folder when the directory bit is set in its attributes; its size
                // is its end-of-file offset.
                boolean isDirectory = (info.getFileAttributes() & FileAttributes.FILE_ATTRIBUTE_DIRECTORY.getValue()) != 0;
                files.add(new FileItem(directory.resolve(name), isDirectory, false, info.getEndOfFile(),
                        info.getLastWriteTime().toEpochMillis()));
            }
        } catch (SMBRuntimeException e) {
            throw new IOException(directory.toUri().toString(), e);
        }
        return files;
    }

    private File openFile(FileItem2 path, AccessMask access, SMB2CreateDisposition disposition) throws IOException {
        try {
            // SMB2ShareAccess.ALL lets other openers read, write and delete the file while this
            // handle is open.
            return getShare(path).openFile(pathInShare(path), EnumSet.of(access), null, SMB2ShareAccess.ALL,
                    disposition, null);
        } catch (SMBRuntimeException e) {
            throw new IOException(path.toUri().toString(), e);
        }
    }

    @Override
    public InputStream newInputStream(FileItem2 path) throws IOException {
        // FILE_OPEN fails if the file does not exist.
        return Channels.newInputStream(new RemoteFileChannel(openFile(path, AccessMask.GENERIC_READ,
                SMB2CreateDisposition.FILE_OPEN), false));
    }

    @Override
    public OutputStream newOutputStream(FileItem2 path) throws IOException {
        // FILE_OVERWRITE_IF creates a missing file and empties an existing one.
        return Channels.newOutputStream(new RemoteFileChannel(openFile(path, AccessMask.GENERIC_WRITE,
                SMB2CreateDisposition.FILE_OVERWRITE_IF), false));
    }

    @Override
    public void move(FileItem2 source, FileItem2 target) throws IOException {
        // Both paths need at least a share name, and a rename stays within one share, so paths in
        // different shares fail here before any server call.
        if (!source.names.get(0).equals(target.names.get(0))) {
            throw new IOException("Can't move across shares: " + source.toUri() + " to " + target.toUri());
        }
        // The handle is opened with DELETE access, which an SMB rename needs; try-with-resources
        // closes it after the rename.
        try (DiskEntry entry = getShare(source).open(pathInShare(source), EnumSet.of(AccessMask.DELETE,
                AccessMask.GENERIC_READ), null, SMB2ShareAccess.ALL, SMB2CreateDisposition.FILE_OPEN, null)) {
            // The new name is the target's path inside the same share.
            entry.rename(pathInShare(target));
        } catch (SMBRuntimeException e) {
            throw new IOException(source.toUri().toString(), e);
        }
    }

    @Override
    public void delete(FileItem2 path) throws IOException {
        try {
            DiskShare share = getShare(path);
            String name = pathInShare(path);
            // folderExists picks rmdir or rm; with false, rmdir does not recurse, so a folder that
            // still has contents fails.
            if (share.folderExists(name)) {
                share.rmdir(name, false);
            } else {
                share.rm(name);
            }
        } catch (SMBRuntimeException e) {
            throw new IOException(path.toUri().toString(), e);
        }
    }
}
