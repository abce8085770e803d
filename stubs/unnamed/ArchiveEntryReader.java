/*
 * Stand-in for the app's reader over libarchive, a native Android library that can't run here.
 * It hands the reading to Apache Commons Compress: zip through ZipFile on a seekable channel, and
 * any archive Commons Compress detects (zip, tar, ar, cpio, ..., also gzip/bzip2/xz-compressed)
 * from a stream. An encrypted zip entry's data goes to zip4j, which decrypts it with the first of
 * the passwords that fits; none fitting is libarchive's error, which asks the user for one.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.SeekableByteChannel;
import java.nio.charset.Charset;
import java.nio.file.attribute.FileTime;
import java.time.Instant;
import java.util.Enumeration;
import java.util.List;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.inputstream.ZipInputStream;
import org.apache.commons.compress.archivers.ArchiveException;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.compressors.CompressorException;
import org.apache.commons.compress.compressors.CompressorStreamFactory;
import org.apache.commons.io.input.CloseShieldInputStream;

public final class ArchiveEntryReader implements Closeable {
    public final SeekableByteChannel channel;
    public InputStream input;
    public final List passwords;

    private ZipFile zipFile;
    private Enumeration<ZipArchiveEntry> zipEntries;
    private ArchiveInputStream<?> archiveInput;
    private InputStream entryData;
    private ZipArchiveEntry encryptedEntry;
    private boolean opened;

    public ArchiveEntryReader(SeekableByteChannel channel, List passwords) {
        this.channel = channel;
        this.passwords = passwords;
    }

    public ArchiveEntryReader(InputStream input, List passwords) {
        this.channel = null;
        this.input = input;
        this.passwords = passwords;
    }

    // The archive is opened on the first call, with the charset for entry names given then.
    private void open(Charset charset) throws IOException {
        opened = true;
        if (channel != null) {
            // ZipFile closes the channel when it fails, so only a zip's signature goes to it; any
            // other archive is read from the channel's start as a stream.
            ByteBuffer signature = ByteBuffer.allocate(2);
            while (signature.hasRemaining() && channel.read(signature) != -1) {
            }
            channel.position(0);
            if (signature.get(0) == 'P' && signature.get(1) == 'K') {
                zipFile = ZipFile.builder().setSeekableByteChannel(channel).setCharset(charset).get();
                zipEntries = zipFile.getEntriesInPhysicalOrder();
                return;
            }
            input = Channels.newInputStream(channel);
        }
        InputStream buffered = new BufferedInputStream(input);
        try {
            String compressor = CompressorStreamFactory.detect(buffered);
            buffered = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(compressor,
                    buffered));
        } catch (CompressorException e) {
            // Not compressed.
        }
        try {
            archiveInput = new ArchiveStreamFactory(charset.name()).createArchiveInputStream(buffered);
        } catch (ArchiveException e) {
            throw new IOException(e);
        }
    }

    /**
     * The header of the next entry, or null after the last one. Its data can then be read with
     * readData until the next call.
     */
    public ArchiveEntry nextEntry(Charset charset) throws IOException {
        if (!opened) {
            open(charset);
        }
        if (zipFile != null) {
            if (entryData != null) {
                entryData.close();
                entryData = null;
            }
            if (!zipEntries.hasMoreElements()) {
                return null;
            }
            ZipArchiveEntry entry = zipEntries.nextElement();
            String linkTarget = entry.isUnixSymlink() ? zipFile.getUnixSymlink(entry) : null;
            entryData = zipFile.canReadEntryData(entry) ? zipFile.getInputStream(entry) : null;
            encryptedEntry = entryData == null && entry.getGeneralPurposeBit().usesEncryption() ? entry : null;
            return toEntry(entry, linkTarget);
        }
        org.apache.commons.compress.archivers.ArchiveEntry entry = archiveInput.getNextEntry();
        if (entry == null) {
            return null;
        }
        entryData = archiveInput;
        String linkTarget = null;
        if (entry instanceof TarArchiveEntry && ((TarArchiveEntry) entry).isSymbolicLink()) {
            linkTarget = ((TarArchiveEntry) entry).getLinkName();
        } else if (entry instanceof ZipArchiveEntry && ((ZipArchiveEntry) entry).isUnixSymlink()) {
            // A zip link keeps its target as its data.
            ByteArrayOutputStream target = new ByteArrayOutputStream();
            archiveInput.transferTo(target);
            linkTarget = target.toString(charset.name());
        }
        return toEntry(entry, linkTarget);
    }

    // -1 at the end of the current entry's data.
    public int readData(byte[] b, int off, int len) throws IOException {
        if (entryData == null && encryptedEntry != null) {
            entryData = openEncrypted(encryptedEntry);
        }
        if (entryData == null) {
            throw new IOException("No readable entry data");
        }
        return entryData.read(b, off, len);
    }

    // zip4j reads the entry from its local header; the channel stays open for Commons Compress.
    private InputStream openEncrypted(ZipArchiveEntry entry) throws IOException {
        for (Object password : passwords) {
            channel.position(entry.getLocalHeaderOffset());
            ZipInputStream input = new ZipInputStream(CloseShieldInputStream.wrap(Channels.newInputStream(channel)),
                    ((String) password).toCharArray());
            try {
                input.getNextEntry();
                return input;
            } catch (ZipException e) {
                if (e.getType() != ZipException.Type.WRONG_PASSWORD) {
                    throw e;
                }
            }
        }
        throw new me.zhanghai.android.libarchive.ArchiveException(passwords.isEmpty()
                ? "Passphrase required for this entry" : "Incorrect passphrase", null);
    }

    private static ArchiveEntry toEntry(org.apache.commons.compress.archivers.ArchiveEntry entry, String linkTarget) {
        boolean encrypted = false;
        Instant lastAccessTime = null;
        Instant creationTime = null;
        String owner = null;
        String group = null;
        int mode = 0;
        EntryType type = entry.isDirectory() ? EntryType.DIRECTORY
                : linkTarget != null ? EntryType.SYMBOLIC_LINK : EntryType.REGULAR_FILE;
        if (entry instanceof ZipArchiveEntry) {
            ZipArchiveEntry zipEntry = (ZipArchiveEntry) entry;
            encrypted = zipEntry.getGeneralPurposeBit().usesEncryption();
            lastAccessTime = toInstant(zipEntry.getLastAccessTime());
            creationTime = toInstant(zipEntry.getCreationTime());
            mode = zipEntry.getUnixMode();
        } else if (entry instanceof TarArchiveEntry) {
            TarArchiveEntry tarEntry = (TarArchiveEntry) entry;
            lastAccessTime = toInstant(tarEntry.getLastAccessTime());
            creationTime = toInstant(tarEntry.getCreationTime());
            owner = tarEntry.getUserName().isEmpty() ? null : tarEntry.getUserName();
            group = tarEntry.getGroupName().isEmpty() ? null : tarEntry.getGroupName();
            mode = tarEntry.getMode();
            if (!entry.isDirectory() && linkTarget == null && !tarEntry.isFile()) {
                type = EntryType.OTHER;
            }
        }
        Instant lastModifiedTime = entry.getLastModifiedDate() != null ? entry.getLastModifiedDate().toInstant() : null;
        return new ArchiveEntry(entry.getName(), encrypted, lastModifiedTime, lastAccessTime, creationTime, type,
                entry.getSize(), owner, group, new EntryFlags(mode), linkTarget);
    }

    private static Instant toInstant(FileTime time) {
        return time != null ? time.toInstant() : null;
    }

    @Override
    public void close() throws IOException {
        if (zipFile != null) {
            zipFile.close();
        } else if (archiveInput != null) {
            archiveInput.close();
        }
    }
}
