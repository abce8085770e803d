/*
 * Wraps a directory handle opened through Syscall as a java.nio DirectoryStream of LinuxPath.
 * iterator hands out a single DirectoryEntryIterator, built with this stream, and refuses once the
 * stream is closed. close marks the stream closed and frees the handle only once, turning a
 * syscall failure into a file-system exception that names the path. Both methods hold lock, so
 * they cannot interleave.
 */
package unnamed;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.provider.linux.syscall.Syscall;
import com.dravenex.hfiles.provider.linux.syscall.SyscallException;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.util.Iterator;

/**
 * An open directory of the local file system; its iterator reads the entries that pass the filter.
 */
public final class LinuxDirectoryStream implements DirectoryStream<LinuxPath> {
    public static final String dot = ".";
    public static final String dotDot = "..";

    public final LinuxPath path;
    public final long handle;
    public final DirectoryStream.Filter<? super FileItem2> filter;
    /**
     * Guards closed and iteratorReturned, so a close and an iterator request from different
     * threads see each other's changes.
     */
    public final Object lock = new Object();
    public boolean closed;
    private boolean iteratorReturned;

    public LinuxDirectoryStream(LinuxPath path, long handle, DirectoryStream.Filter<? super FileItem2> filter) {
        this.path = path;
        this.handle = handle;
        this.filter = filter;
    }

    // A directory stream hands out one iterator only.
    @Override
    public Iterator<LinuxPath> iterator() {
        synchronized (lock) {
            if (closed) {
                throw new IllegalStateException("Directory stream is closed");
            }
            if (iteratorReturned) {
                throw new IllegalStateException("Iterator already returned");
            }
            iteratorReturned = true;
            return new DirectoryEntryIterator(this);
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (lock) {
            if (closed) {
                return;
            }
            // closed is set before closedir runs, so a failing closedir is not retried: a second
            // close returns at once.
            closed = true;
            try {
                Syscall.closedir(handle);
            } catch (SyscallException e) {
                throw e.toFileSystemException(path.toString());
            }
        }
    }
}
