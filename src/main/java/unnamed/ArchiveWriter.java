/*
 * Wraps one closeable resource chosen by kind, and writes file-system entries into a native
 * archive. The public constructor builds a NativeArchiveWriter (kind 0), while fromStream and the
 * two-argument constructor wrap other resources. close casts the resource by kind before closing
 * it. writeEntry reads the source's attributes without following links and writes a header built
 * from them. For regular files it then streams the content through copyStream, reporting to the
 * progress listener.
 */
package unnamed;

import com.dravenex.hfiles.provider.common.AbstractPosixFileAttributes;
import com.dravenex.hfiles.provider.common.PosixGroup;
import com.dravenex.hfiles.provider.common.PosixUser;

import java.util.stream.Stream;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.LinkOption;
import java.util.Set;

import kotlin.io.CloseableKt;
import me.zhanghai.android.libarchive.Archive;

public final class ArchiveWriter implements Closeable {
    // Selects what kind of resource is wrapped and closed.
    public final byte kind;

    /**
     * Its runtime type must agree with kind: a NativeArchiveWriter for 0, a Stream for 1, and a
     * PathObserver for anything else. Otherwise close and writeEntry throw ClassCastException.
     */
    public final AutoCloseable resource;

    public ArchiveWriter(SeekableByteChannel channel, int format, int filter, String options) {
        this.kind = 0;
        this.resource = new NativeArchiveWriter(channel, format, filter, options);
    }

    /**
     * A null stream is replaced by Stream.empty(), so the result always holds a non-null resource
     * of kind 1.
     */
    public static ArchiveWriter fromStream(Stream stream) {
        if (stream != null) {
            return new ArchiveWriter(stream, (byte) 1);
        }
        return fromStream(Stream.empty());
    }

    /**
     * Valid only on kind 0 writers. The entry name is target.toString(), and all metadata comes
     * from source. Reading with NOFOLLOW_LINKS archives a symbolic link as a link rather than as
     * what it points to.
     */
    public void writeEntry(FileItem2 source, FileItem2 target, ProgressListener progress) throws IOException {
        NativeArchiveWriter writer = (NativeArchiveWriter) this.resource;
        // Throws NullPointerException for a null target before any attribute is read or anything
        // is written.
        target.getClass();
        String entryName = target.toString();
        LinkOption[] linkOptions = new LinkOption[]{LinkOption.NOFOLLOW_LINKS};
        TimestampValue timestampValue = FileOps.getLastModifiedTime(source, linkOptions);
        MediaSourceInfo attributes = FileOps.readAttributes(source, LinkOption.NOFOLLOW_LINKS);
        boolean isPosix = attributes instanceof AbstractPosixFileAttributes;

        // POSIX attributes supply the type directly. Otherwise directory is tested before symbolic
        // link, and anything else becomes REGULAR_FILE.
        PosixFileType type;
        if (isPosix) {
            type = ((AbstractPosixFileAttributes) attributes).type();
        } else if (attributes.isDirectory()) {
            type = PosixFileType.DIRECTORY;
        } else if (attributes.isSymbolicLink()) {
            type = PosixFileType.SYMBOLIC_LINK;
        } else {
            type = PosixFileType.REGULAR_FILE;
        }
        long size = FileOps.size(source, LinkOption.NOFOLLOW_LINKS);
        PosixUser user = null;
        PosixGroup group = null;
        Set mode;

        if (isPosix) {
            AbstractPosixFileAttributes posixAttributes = (AbstractPosixFileAttributes) attributes;

            user = posixAttributes.owner();
            group = posixAttributes.group();
            mode = posixAttributes.mode();
            // A POSIX view may return no mode, so the same directory, link and file defaults as
            // the non-POSIX branch fill it in. Owner and group stay null for non-POSIX sources.
            if (mode == null) {
                mode = attributes.isDirectory() ? PosixFileModes.DIRECTORY_DEFAULT : (attributes.isSymbolicLink() ? PosixFileModes.SYMBOLIC_LINK_DEFAULT : PosixFileModes.FILE_DEFAULT);
            }
        } else {
            mode = attributes.isDirectory() ? PosixFileModes.DIRECTORY_DEFAULT : (attributes.isSymbolicLink() ? PosixFileModes.SYMBOLIC_LINK_DEFAULT : PosixFileModes.FILE_DEFAULT);
        }
        String symbolicLinkTarget;
        if (attributes.isSymbolicLink()) {
            symbolicLinkTarget = FileOps.readSymbolicLink(source).toString();
        } else {
            symbolicLinkTarget = null;
        }

        NativeArchiveEntry entry = new NativeArchiveEntry(writer, entryName, timestampValue, type, size, user, group, mode, symbolicLinkTarget);
        // If writing the header fails, the entry is closed through closeFinally with the error. A
        // failure in close is then added as suppressed instead of hiding the original error.
        try {
            Archive.writeHeader(writer.archive, entry.entry);
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(entry, e);
            }
        }

        // The entry is closed as soon as its header is written, before any content goes to the
        // writer through ArchiveEntryOutputStream.
        entry.close();
        // Only regular files carry data; every other type ends with its header.
        if (type == PosixFileType.REGULAR_FILE) {
            ArchiveInputStream input = FileOps.newInputStream(source, LinkOption.NOFOLLOW_LINKS);
            try {
                GeneralHelpers.copyStream(input, new ArchiveEntryOutputStream(writer), 200L, progress);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(input, e);
                }
            }

            input.close();
            return;
        }
        // No bytes pass through copyStream for these types, so the attribute size is reported to
        // the listener in a single call.
        progress.onProgress(attributes.size());
    }

    @Override
    public final void close() {
        AutoCloseable resource = this.resource;
        // Kind 0 closes the native writer and kind 1 closes the stream; any other value is cast to
        // PathObserver.
        switch (this.kind) {
            case 0:
                ((NativeArchiveWriter) resource).close();
                return;
            case 1:
                ((Stream) resource).close();
                return;
            default:
                ((PathObserver) resource).close();
        }
    }

    public ArchiveWriter(AutoCloseable resource, byte kind) {
        this.kind = kind;
        this.resource = resource;
    }
}
