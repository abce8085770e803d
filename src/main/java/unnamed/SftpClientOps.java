package unnamed;

import com.dravenex.hfiles.provider.sftp.SftpPath;
import com.dravenex.hfiles.provider.sftp.client.ClientException;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.NonWritableChannelException;
import java.nio.channels.SeekableByteChannel;
import java.util.HashMap;
import java.util.Set;

import net.schmizz.sshj.sftp.OpenMode;
import net.schmizz.sshj.sftp.RemoteFile;

/**
 * SFTP operations on paths, each on the pooled client of the path's server. Every failure comes
 * out as a ClientException.
 */
public final class SftpClientOps {
    public static final SftpClientPool POOL = new SftpClientPool();

    public static SftpClient getClient(String authority) throws ClientException {
        return POOL.get(authority);
    }

    public static FileAttributes stat(SftpPath path) throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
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
            client.getSFTPEngine().makeDir(path.toString(), toSshj(attributes));
        } catch (IOException e) {
            throw new ClientException(e);
        }
    }

    public static ByteChannelBase open(SftpPath path, Set<OpenMode> flags, FileAttributes attributes)
            throws ClientException {
        SftpClient client = getClient(path.fileSystem.authority);
        try {
            RemoteFile file = client.open(path.toString(), flags, toSshj(attributes));
            return new PlainChannelInput(new RemoteFileChannel(file, flags));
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

    private static net.schmizz.sshj.sftp.FileAttributes toSshj(FileAttributes attributes) {
        return new net.schmizz.sshj.sftp.FileAttributes(attributes.flags, attributes.size, attributes.uid,
                attributes.gid, new net.schmizz.sshj.sftp.FileMode(attributes.mode.bits()), attributes.accessTime,
                attributes.modifyTime, attributes.extensions);
    }

    private static FileAttributes fromSshj(net.schmizz.sshj.sftp.FileAttributes attributes) {
        int flags = 0;
        int bit = 1;
        for (net.schmizz.sshj.sftp.FileAttributes.Flag flag : net.schmizz.sshj.sftp.FileAttributes.Flag.values()) {
            if (flag != net.schmizz.sshj.sftp.FileAttributes.Flag.EXTENDED && attributes.has(flag)) {
                flags |= bit;
            }
            bit <<= 1;
        }
        return new FileAttributes(flags, attributes.getSize(), attributes.getUID(), attributes.getGID(),
                new FileMode((byte) 4, attributes.getMode().getMask()), attributes.getAtime(), attributes.getMtime(),
                new HashMap<>());
    }

    /**
     * A channel over an open remote file. Writes in append mode go to the end of the file.
     */
    private static final class RemoteFileChannel implements SeekableByteChannel {
        private final RemoteFile file;
        private final boolean writable;
        private final boolean append;
        private long position;
        private boolean open = true;

        RemoteFileChannel(RemoteFile file, Set<OpenMode> flags) {
            this.file = file;
            this.writable = flags.contains(OpenMode.WRITE) || flags.contains(OpenMode.APPEND);
            this.append = flags.contains(OpenMode.APPEND);
        }

        private void ensureOpen() throws ClosedChannelException {
            if (!open) {
                throw new ClosedChannelException();
            }
        }

        @Override
        public synchronized int read(ByteBuffer dst) throws IOException {
            ensureOpen();
            byte[] buffer = new byte[Math.min(dst.remaining(), 32768)];
            int count = file.read(position, buffer, 0, buffer.length);
            if (count <= 0) {
                return -1;
            }
            dst.put(buffer, 0, count);
            position += count;
            return count;
        }

        @Override
        public synchronized int write(ByteBuffer src) throws IOException {
            ensureOpen();
            if (!writable) {
                throw new NonWritableChannelException();
            }
            if (append) {
                position = file.length();
            }
            int count = src.remaining();
            byte[] buffer = new byte[count];
            src.get(buffer);
            file.write(position, buffer, 0, count);
            position += count;
            return count;
        }

        @Override
        public synchronized long position() throws IOException {
            ensureOpen();
            return position;
        }

        @Override
        public synchronized SeekableByteChannel position(long newPosition) throws IOException {
            ensureOpen();
            if (newPosition < 0) {
                throw new IllegalArgumentException("Negative position " + newPosition);
            }
            position = newPosition;
            return this;
        }

        @Override
        public synchronized long size() throws IOException {
            ensureOpen();
            return file.length();
        }

        @Override
        public synchronized SeekableByteChannel truncate(long size) throws IOException {
            ensureOpen();
            if (!writable) {
                throw new NonWritableChannelException();
            }
            if (size < file.length()) {
                file.setLength(size);
            }
            position = Math.min(position, size);
            return this;
        }

        @Override
        public synchronized boolean isOpen() {
            return open;
        }

        @Override
        public synchronized void close() throws IOException {
            if (open) {
                open = false;
                file.close();
            }
        }
    }
}
