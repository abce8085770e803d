/*
 * Wraps a LinuxDirectoryStream as a one-pass iterator over its LinuxPath entries, reading one
 * directory entry at a time with readdir. hasNext reads at most one entry ahead into nextPath, and
 * next hands that entry out and clears it, both while holding the stream's lock.
 */
package unnamed

import com.dravenex.hfiles.provider.linux.LinuxPath
import com.dravenex.hfiles.provider.linux.syscall.Syscall
import com.dravenex.hfiles.provider.linux.syscall.SyscallException
import java.nio.file.DirectoryIteratorException
import java.io.IOException
import java.util.NoSuchElementException

class DirectoryEntryIterator(val dirStream: LinuxDirectoryStream) : MutableIterator<LinuxPath>, ObjectIterator {
    var nextPath: LinuxPath? = null
    var finished = false

    /**
     * Returns the next entry that passes the stream's filter, skipping dot and dotDot, or null
     * once readdir returns null or the stream is closed. Syscall errors and IOExceptions from the
     * filter are rethrown as the unchecked DirectoryIteratorException.
     */
    fun readNextEntry(): LinuxPath? {
        val dirStreamInstance = dirStream
        val streamPath = dirStreamInstance.path
        while (!dirStreamInstance.closed) {
            val dirent = try {
                Syscall.readdir(dirStreamInstance.handle)
            } catch (e: SyscallException) {
                throw DirectoryIteratorException(e.toFileSystemException(streamPath.toString()))
            }
            if (dirent == null) break
            val name = dirent.d_name
            if (name == LinuxDirectoryStream.dot || name == LinuxDirectoryStream.dotDot) continue
            val path = streamPath.resolvePath(streamPath.createPath(dirent.d_name)) as LinuxPath
            try {
                if (dirStreamInstance.filter.accept(path)) return path
            } catch (e: IOException) {
                throw DirectoryIteratorException(e)
            }
        }
        return null
    }

    override fun hasNext(): Boolean {
        synchronized(dirStream.lock) {
            var currentNextPath = nextPath
            if (currentNextPath != null) return true
            if (finished) return false
            currentNextPath = readNextEntry()
            // After a lookup returns null, finished stays set, so later calls return false without
            // reading the stream again.
            finished = currentNextPath == null
            nextPath = currentNextPath
            return currentNextPath != null
        }
    }

    override fun next(): LinuxPath {
        synchronized(dirStream.lock) {
            // hasNext takes the same lock again here, which does not block because JVM monitors
            // are re-entrant.
            if (!hasNext()) throw NoSuchElementException()
            return nextPath!!.also { nextPath = null }
        }
    }

    override fun remove(): Unit = throw UnsupportedOperationException()
}
