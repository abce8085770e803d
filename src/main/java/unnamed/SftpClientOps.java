/*
 * Runs SFTP operations on SftpPath values. Each method takes the client for the path's authority
 * from one shared pool, issues one or two sshj calls with the path's string form, and wraps any
 * IOException into a ClientException. Attributes cross between the app's FileAttributes and sshj's
 * through toSshj and fromSshj. open sends its request straight through the engine and returns a
 * channel over the resulting handle.
 */
package unnamed;

import com.dravenex.hfiles.provider.sftp.SftpPath;
import com.dravenex.hfiles.provider.sftp.client.ClientException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Set;

import net.schmizz.sshj.sftp.OpenMode;

/**
 * SFTP operations on paths, each on the pooled client of the path's server. Every failure comes
 * out as a ClientException.
 */
public final class SftpClientOps {
    /**
     * One pool for the whole process; every operation here goes through it, so connections are
     * shared across all callers.
     */
    public static final SftpClientPool POOL = new SftpClientPool();

    public static SftpClient getClient(String authority) throws ClientException {
        return POOL.get(authority);
    }

    public static FileAttributes stat(SftpPath path) throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
            // stat follows symbolic links, while lstat below reports on the link itself.
            return fromSshj(client.stat(path.toString()));
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    public static FileAttributes lstat(SftpPath path) throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
            return fromSshj(client.lstat(path.toString()));
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    public static void symlink(SftpPath link, String target) throws ClientException {
        SftpClient client = getClient(link.fileSystem.authority);
        try {
            client.symlink(link.toString(), target);
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    // SFTP removes directories with their own request, so the type is looked up first.
    public static void remove(SftpPath path) throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
            // Uses lstat rather than stat, so a symlink that points to a directory is removed with
            // rm as a link, instead of rmdir being called on it.
            if (client.lstat(path.toString()).getType() == net.schmizz.sshj.sftp.FileMode.Type.DIRECTORY) {
                client.rmdir(path.toString());
            } else {
                client.rm(path.toString());
            }
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    public static void mkdir(SftpPath path, FileAttributes attributes) throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
            // Calls the engine directly so the given attributes are sent along with the
            // make-directory request.
            client.getSFTPEngine().makeDir(path.toString(), toSshj(attributes));
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    public static ByteChannelBase open(SftpPath path, Set<OpenMode> flags, FileAttributes attributes)
            throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
            // Opened directly through the engine so the handle is an SftpFileHandle that
            // RemoteFileChannel can drive.
            SftpFileHandle file = SftpFileHandle.open(client.getSFTPEngine(), path.toString(), flags, toSshj(attributes));
            // The channel is told whether APPEND was among the open flags.
            return new PlainChannelInput(new RemoteFileChannel(file, flags.contains(OpenMode.APPEND)));
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    public static void setStat(SftpPath path, FileAttributes attributes) throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
            client.setattr(path.toString(), toSshj(attributes));
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    /**
     * The mode is passed as its raw bits; every other field is copied across unchanged.
     */
    private static net.schmizz.sshj.sftp.FileAttributes toSshj(FileAttributes attributes) {
        return new net.schmizz.sshj.sftp.FileAttributes(attributes.flags, attributes.size, attributes.uid,
                attributes.gid, new net.schmizz.sshj.sftp.FileMode(attributes.mode.bits()), attributes.accessTime,
                attributes.modifyTime, attributes.extensions);
    }

    private static FileAttributes fromSshj(net.schmizz.sshj.sftp.FileAttributes attributes) {
        // Each sshj flag that is present, except EXTENDED, sets the bit at its declared position.
        // EXTENDED still moves the bit forward, so the first declared flag maps to 1, the second
        // to 2 and the third to 4. With the first and third flags present, flags is 1 | 4 = 5.
        int flags = 0;
        int bit = 1;
        for (net.schmizz.sshj.sftp.FileAttributes.Flag flag : net.schmizz.sshj.sftp.FileAttributes.Flag.values()) {
            if (flag != net.schmizz.sshj.sftp.FileAttributes.Flag.EXTENDED && attributes.has(flag)) {
                flags |= bit;
            }
            bit <<= 1;
        }
        // Extensions are not carried back, so the result always has an empty map.
        return new FileAttributes(flags, attributes.getSize(), attributes.getUID(), attributes.getGID(),
                new FileMode((byte) 4, attributes.getMode().getMask()), attributes.getAtime(), attributes.getMtime(),
                new HashMap<>());
    }
}
