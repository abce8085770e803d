/*
 * Stand-in for the app's writer over libarchive, a native Android library that can't run here. It
 * hands the writing to Apache Commons Compress: zip on the seekable channel, tar through a gzip or
 * bzip2 compressor when the filter asks for one. A zip with a password goes to zip4j, which
 * encrypts each file with AES; only zips are encrypted.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.SeekableByteChannel;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;
import org.apache.commons.compress.archivers.ArchiveOutputStream;
import org.apache.commons.compress.archivers.tar.TarArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorOutputStream;

import me.zhanghai.android.libarchive.Archive;

public final class NativeArchiveWriter implements AutoCloseable {
    public final ArchiveOutputStream archive;

    public NativeArchiveWriter(SeekableByteChannel channel, int format, int filter, String password) {
        try {
            boolean encrypted = password != null && !password.isEmpty();
            if (format == Archive.FORMAT_ZIP) {
                archive = encrypted ? new EncryptedZipOutputStream(channel, password) : new ZipArchiveOutputStream(channel);
                return;
            }
            if (encrypted) {
                throw new IOException("Only zip archives can be encrypted");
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

    // zip4j under Commons Compress's writer: the entries that NativeArchiveEntry makes, each
    // file's data encrypted.
    static final class EncryptedZipOutputStream extends ArchiveOutputStream<ZipArchiveEntry> {
        EncryptedZipOutputStream(SeekableByteChannel channel, String password) throws IOException {
            super(new ZipOutputStream(Channels.newOutputStream(channel), password.toCharArray()));
        }

        @Override
        public void putArchiveEntry(ZipArchiveEntry entry) throws IOException {
            ZipParameters parameters = new ZipParameters();
            parameters.setFileNameInZip(entry.getName());
            parameters.setLastModifiedFileTime(entry.getTime());
            // A folder has no data to encrypt.
            parameters.setEncryptFiles(!entry.isDirectory());
            parameters.setEncryptionMethod(EncryptionMethod.AES);
            ((ZipOutputStream) out).putNextEntry(parameters);
        }

        @Override
        public void closeArchiveEntry() throws IOException {
            ((ZipOutputStream) out).closeEntry();
        }

        @Override
        public ZipArchiveEntry createArchiveEntry(File file, String name) {
            return new ZipArchiveEntry(file, name);
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            out.write(b, off, len);
        }
    }

    @SuppressWarnings("unchecked")
    static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
