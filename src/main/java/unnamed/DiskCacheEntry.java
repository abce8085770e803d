/*
 * Holds cached bytes either as an open buffered source or, once createCacheFile runs, as a
 * temporary file in a directory that directoryProvider supplies on demand. createCacheFile drains
 * the source into the file and then drops the source and the provider. After that, getSource
 * reopens the file and keeps the new reader as the source. Every method except getFileSystem
 * synchronizes on the instance. After close, getCachedFile, createCacheFile and getSource throw
 * IllegalStateException, and close itself releases whichever of the source and the file exist.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.FileSystem;
import okio.Okio;
import okio.Path;
import okio.Sink;
import okio.Source;

public final class DiskCacheEntry extends CacheableSource {
    public final FileSystem fileSystem;
    public BufferedSource source;
    public boolean closed;
    /**
     * Null until createCacheFile succeeds; from then on the entry is backed by this file.
     */
    public Path file;
    public Producer directoryProvider;

    @Override
    public synchronized Path getCachedFile() {
        if (closed)
            throw new IllegalStateException("closed");
        return file;
    }

    @Override
    public synchronized Path createCacheFile() {
        try {
            if (closed)
                throw new IllegalStateException("closed");
            // Repeated calls return the same file without writing it again.
            if (file != null) {
                return file;
            }
            // The provider is asked for the directory only when the first file is created, and it
            // is released after that succeeds.
            File cacheDirectory = (File) directoryProvider.produce();

            if (!cacheDirectory.isDirectory()) {
                throw new IllegalStateException("cacheDirectory must be a directory.");
            }

            String separator = Path.DIRECTORY_SEPARATOR;
            // createTempFile with a null suffix gives a unique name that starts with tmp and ends
            // in .tmp.
            Path cacheFile = Path.get(File.createTempFile("tmp", null, cacheDirectory));
            Sink sink = FileSystem.SYSTEM.sink(cacheFile);
            BufferedSink writer = Okio.buffer(sink);
            Throwable throwable = null;
            // Writes every byte of the source. Any failure is held so the writer is still closed
            // below.
            try {
                writer.writeAll(source);
            } catch (Throwable t) {
                throwable = t;
            }
            try {
                writer.close();
            } catch (Throwable t) {
                // A close failure becomes the main error only if the write succeeded. Otherwise it
                // is attached as a suppressed exception to the write error.
                if (throwable == null) {
                    throwable = t;
                } else {
                    Invoker.addSuppressed(throwable, t);
                }
            }
            if (throwable != null)
                throw throwable;
            // Reached only on success, so a failed write leaves the source, file and provider
            // fields unchanged.
            source = null;
            file = cacheFile;
            directoryProvider = null;
            return cacheFile;
        } catch (Throwable throwable) {
            // Lets checked exceptions such as IOException leave the method even though it has no
            // throws clause.
            throw rethrow(throwable);
        }
    }

    public DiskCacheEntry(BufferedSource source, Producer cacheDirectoryProvider, FileSystem fileSystem) {
        this.fileSystem = fileSystem;
        this.source = source;
        directoryProvider = cacheDirectoryProvider;
    }

    @Override
    public synchronized void close() throws IOException {
        closed = true;
        BufferedSource source = this.source;
        if (source != null) {
            IoUtils.closeQuietly(source);
        }
        Path cacheFile = file;
        if (cacheFile != null) {
            FileSystem fileSystem = FileSystem.SYSTEM;
            // Deletes the temporary file if one was made.
            fileSystem.delete(cacheFile);
        }
    }

    @Override
    public FileSystem getFileSystem() {
        return fileSystem;
    }

    @Override
    public synchronized BufferedSource getSource() throws IOException {
        if (closed) {
            throw new IllegalStateException("closed");
        }

        BufferedSource source = this.source;
        if (source != null) {
            return source;
        }
        // Reached after createCacheFile has dropped the source. The file is reopened and the new
        // reader is stored, so later calls share it.
        FileSystem fileSystem = FileSystem.SYSTEM;
        Path cacheFile = this.file;
        Source reader = fileSystem.source(cacheFile);
        source = Okio.buffer(reader);
        this.source = source;
        return source;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the throwable escapes without a checked-exception
        // declaration. The RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
