/*
 * Subclasses supply the remote operations, and this base keeps the position, a queue of chunk
 * reads in flight and the chunk being served. Every public method holds lock, so those three
 * change together. Seeking, writing and truncating drop the queue so stale bytes are never served.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.SeekableByteChannel;
import java.util.ArrayDeque;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * A seekable channel over a remote file that reads ahead: up to readAhead chunk reads are sent at
 * once, each for the bytes after the one before. Appending writes go to the end of the file.
 */
public abstract class RemoteChannelBase implements SeekableByteChannel {
    /**
     * One MiB per chunk; queued reads step by this much, so readAsync must return full chunks
     * except at the end of the file.
     */
    public static final int CHUNK_SIZE = 1048576;

    public final int readAhead;
    public final boolean append;
    public final Object lock = new Object();
    public boolean open = true;
    private long position;
    private final ArrayDeque<Future> pendingReads = new ArrayDeque<>();
    // Where the next chunk read to send starts, and the chunk that reads take from now.
    private long nextReadPosition = -1;
    private ByteBuffer current;

    public RemoteChannelBase(int readAhead, boolean append) {
        this.readAhead = readAhead;
        this.append = append;
    }

    public abstract void closeTarget() throws IOException;

    public abstract void flush() throws IOException;

    public abstract long size() throws IOException;

    public abstract void setSize(long length) throws IOException;

    // A chunk of the file from the position on; an empty buffer is the end of the file.
    public abstract Future readAsync(long position) throws IOException;

    // Writes the buffer's remaining bytes at the position, moving the buffer's position past them.
    public abstract void write(long position, ByteBuffer buffer) throws IOException;

    private void ensureOpen() throws ClosedChannelException {
        if (!open) {
            throw new ClosedChannelException();
        }
    }

    /**
     * Cancels every queued read and forgets the current chunk, so the next read starts fresh from
     * position.
     */
    private void cancelReads() {
        for (Future future : pendingReads) {
            future.cancel(true);
        }
        pendingReads.clear();
        current = null;
        nextReadPosition = -1;
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        synchronized (lock) {
            ensureOpen();
            if (current == null || !current.hasRemaining()) {
                // -1 means nothing is queued, so the refill starts at the current position.
                if (nextReadPosition == -1) {
                    nextReadPosition = position;
                }
                // readAhead must be at least 1, or remove below finds an empty queue; for example,
                // readAhead 3 at position 0 sends reads at 0, 1048576 and 2097152.
                while (pendingReads.size() < readAhead) {
                    pendingReads.add(readAsync(nextReadPosition));
                    nextReadPosition += CHUNK_SIZE;
                }
                try {
                    current = (ByteBuffer) pendingReads.remove().get();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    // Restores the interrupt flag and leaves the queue in place for a later
                    // attempt.
                    throw (IOException) new java.io.InterruptedIOException().initCause(e);
                } catch (ExecutionException e) {
                    // Dropping the queue resets nextReadPosition, so the next read retries from
                    // position.
                    cancelReads();
                    Throwable cause = e.getCause();
                    throw cause instanceof IOException ? (IOException) cause : new IOException(cause);
                }
                // An empty chunk is the end of the file, and the queue is dropped so a later read
                // restarts at position.
                if (!current.hasRemaining()) {
                    cancelReads();
                    return -1;
                }
                // A short chunk leaves the reads sent after it at the wrong places.
                if (current.remaining() < CHUNK_SIZE) {
                    ByteBuffer chunk = current;
                    cancelReads();
                    current = chunk;
                    // For example, a 500-byte chunk read at 2097152 moves the next read to 2097652
                    // instead of 3145728.
                    nextReadPosition = position + chunk.remaining();
                }
            }
            // A duplicate carries the limit so current is untouched, and one call never spans two
            // chunks, so it may fill less of dst than it could hold.
            int count = Math.min(dst.remaining(), current.remaining());
            ByteBuffer slice = current.duplicate();
            slice.limit(slice.position() + count);
            dst.put(slice);
            current.position(current.position() + count);
            position += count;
            return count;
        }
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        synchronized (lock) {
            ensureOpen();
            // Queued reads would hold bytes from before this write.
            cancelReads();
            if (append) {
                // Append mode asks the remote size on every write and ignores any position that
                // was set.
                position = size();
            }
            int start = src.position();
            write(position, src);
            // The count is how far write moved src.
            int count = src.position() - start;
            position += count;
            return count;
        }
    }

    @Override
    public long position() throws IOException {
        synchronized (lock) {
            ensureOpen();
            return position;
        }
    }

    @Override
    public SeekableByteChannel position(long newPosition) throws IOException {
        synchronized (lock) {
            ensureOpen();
            if (newPosition < 0) {
                throw new IllegalArgumentException("Negative position " + newPosition);
            }
            if (newPosition != position) {
                cancelReads();
                position = newPosition;
            }
            return this;
        }
    }

    @Override
    public SeekableByteChannel truncate(long size) throws IOException {
        synchronized (lock) {
            ensureOpen();
            cancelReads();
            // Only shrinks the file, and position moves back only if it lies past the new size.
            if (size < size()) {
                setSize(size);
            }
            position = Math.min(position, size);
            return this;
        }
    }

    @Override
    public boolean isOpen() {
        synchronized (lock) {
            return open;
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (lock) {
            if (!open) {
                return;
            }
            open = false;
            // A second close returns early without calling closeTarget, which runs outside lock so
            // a slow remote close does not block other callers.
            cancelReads();
        }
        closeTarget();
    }
}
