package unnamed;

import java.io.File;

/**
 * Data starts as an in-memory source and moves to a temp file once createCacheFile succeeds. All
 * state access is synchronized.
 */
public final class DiskCacheEntry extends CacheableSource {
    public final FileSystemHandle fileSystem;
    public BufferedByteSource source;
    public boolean closed;
    public FilePath file;
    public Producer directoryProvider;

    @Override
    public synchronized FilePath getCachedFile() {
        if (closed)
            throw new IllegalStateException("closed");
        return file;
    }

    @Override
    public synchronized FilePath createCacheFile() {
        try {
            if (closed)
                throw new IllegalStateException("closed");
            // Repeated calls return the same file.
            if (file != null) {
                return file;
            }
            File cacheDirectory = (File) directoryProvider.produce();

            // The provider must yield an existing directory; otherwise this fails before any file
            // is created.
            if (!cacheDirectory.isDirectory()) {
                throw new IllegalStateException("cacheDirectory must be a directory.");
            }

            String separator = FilePath.DIRECTORY_SEPARATOR;
            FilePath cacheFile = FilePaths.fromFile(File.createTempFile("tmp", null, cacheDirectory));
            ByteSink sink = LocalFileSystem.SYSTEM.sink(cacheFile);
            RealBufferedByteSink writer = new RealBufferedByteSink(sink);
            Throwable throwable = null;
            // The writer is closed even when writing fails. A close failure is added as suppressed
            // to the write failure, or thrown alone if writing succeeded.
            try {
                writer.writeAll(source);
            } catch (Throwable t) {
                throwable = t;
            }
            try {
                writer.close();
            } catch (Throwable t) {
                if (throwable == null) {
                    throwable = t;
                } else {
                    Invoker.addSuppressed(throwable, t);
                }
            }
            if (throwable != null)
                throw throwable;
            // Only after a successful write are source and provider dropped, so later reads go
            // through the file.
            source = null;
            file = cacheFile;
            directoryProvider = null;
            return cacheFile;
        } catch (Throwable throwable) {
            // Checked throwables propagate unwrapped.
            throw rethrow(throwable);
        }
    }

    public DiskCacheEntry(BufferedByteSource source, Producer cacheDirectoryProvider, FileSystemHandle fileSystem) {
        this.fileSystem = fileSystem;
        this.source = source;
        directoryProvider = cacheDirectoryProvider;
    }

    @Override
    public synchronized void close() {
        // Marked closed first, so later accessors throw even if releasing a resource fails.
        closed = true;
        BufferedByteSource source = this.source;
        if (source != null) {
            IoUtils.closeQuietly(source);
        }
        FilePath cacheFile = file;
        if (cacheFile != null) {
            LocalFileSystem fileSystem = LocalFileSystem.SYSTEM;
            fileSystem.delete(cacheFile);
        }
    }

    @Override
    public FileSystemHandle getFileSystem() {
        return fileSystem;
    }

    @Override
    public synchronized BufferedByteSource getSource() {
        if (closed) {
            throw new IllegalStateException("closed");
        }

        BufferedByteSource source = this.source;
        if (source != null) {
            return source;
        }
        LocalFileSystem fileSystem = LocalFileSystem.SYSTEM;
        FilePath cacheFile = this.file;
        // Reached only after createCacheFile has replaced source with file.
        ByteSource reader = fileSystem.source(cacheFile);
        source = new RealBufferedByteSource(reader);
        this.source = source;
        return source;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
