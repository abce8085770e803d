package unnamed;

import android.system.ErrnoException;
import android.system.OsConstants;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.AccessDeniedException;
import java.nio.file.NoSuchFileException;

/**
 * A file that another app reads and writes through a proxy file descriptor: the channel it goes
 * through, where the channel stands, and whether the descriptor was released.
 */
public final class ProxyFileState {
    public final SeekableByteChannel channel;
    public long position;
    public boolean released;

    public ProxyFileState(SeekableByteChannel channel) {
        this.channel = channel;
    }

    public void ensureOpen() throws ErrnoException {
        if (released) {
            throw new ErrnoException("ensureOpen", OsConstants.EBADF);
        }
    }

    // As with writes, the channel is moved only when offset differs from where it stands. Fewer
    // bytes than size come back only at the end of the file.
    public int read(long offset, int size, byte[] data) throws ErrnoException {
        ensureOpen();
        try {
            if (position != offset) {
                channel.position(offset);
                position = offset;
            }
            ByteBuffer buffer = ByteBuffer.wrap(data, 0, size);
            while (buffer.hasRemaining() && channel.read(buffer) != -1) {
            }
            int read = buffer.position();
            position += read;
            return read;
        } catch (IOException e) {
            throw toErrnoException(e);
        }
    }

    public static ErrnoException toErrnoException(IOException e) {
        int errno = e instanceof NoSuchFileException ? OsConstants.ENOENT
                : e instanceof AccessDeniedException ? OsConstants.EACCES : OsConstants.EIO;
        return new ErrnoException(e.getMessage(), errno, e);
    }
}
