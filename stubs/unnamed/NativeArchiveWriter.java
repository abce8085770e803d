/*
 * Stand-in for the app's writer over libarchive, a native Android library that can't run here. It
 * hands the writing to Apache Commons Compress: zip on the seekable channel, tar through a gzip or
 * bzip2 compressor when the filter asks for one. Commons Compress can't encrypt, so a password
 * fails the write.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.SeekableByteChannel;

import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

import me.zhanghai.android.libarchive.Archive;

public final class NativeArchiveWriter implements AutoCloseable {
    public final ArchiveOutputStream archive;

    public NativeArchiveWriter(SeekableByteChannel channel, int format, int filter, String password) {
        try {
            if (password != null && !password.isEmpty()) {
                throw new IOException("Encrypted archives can't be written");
            }
            if (format == Archive.FORMAT_ZIP) {
                archive = new ZipArchiveOutputStream(channel);
                return;
            }
            if (format != Archive.FORMAT_TAR) {
                throw new IOException("Unsupported archive format " + format);
            }
            OutputStream output = Channels.newOutputStream(channel);
            if (filter == Archive.FILTER_GZIP) {
                output = new GzipCompressorOutputStream(output);
            } else if (filter == Archive.FILTER_BZIP2) {
                output = new BZip2CompressorOutputStream(output);
            } else if (filter != Archive.FILTER_NONE) {
                throw new IOException("Unsupported archive filter " + filter);
            }
            TarArchiveOutputStream tar = new TarArchiveOutputStream(output, "UTF-8");
            tar.setLongFileMode(TarArchiveOutputStream.LONGFILE_POSIX);
            tar.setBigNumberMode(TarArchiveOutputStream.BIGNUMBER_POSIX);
            archive = tar;
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    // Finishes the archive and its compression, and closes the channel under it.
    @Override
    public void close() {
        try {
            Archive.writeFinishEntry(archive);
            archive.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
