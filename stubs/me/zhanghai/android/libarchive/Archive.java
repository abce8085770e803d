/*
 * Stand-in for libarchive's Java binding (me.zhanghai.android.libarchive), a native Android library
 * that can't load here. Its write of an entry's header goes to Apache Commons Compress: the archive
 * is an ArchiveOutputStream, and the entry one of its entries. The formats and filters are those
 * that the app's writer stand-in (stubs/unnamed/NativeArchiveWriter.java) can write.
 */
package me.zhanghai.android.libarchive;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveOutputStream;

public final class Archive {
    public static final int FORMAT_TAR = 0x30000;
    public static final int FORMAT_ZIP = 0x50000;

    public static final int FILTER_NONE = 0;
    public static final int FILTER_GZIP = 1;
    public static final int FILTER_BZIP2 = 2;

    // Archives whose last entry is still open: as in libarchive, the next header or the finish
    // ends it.
    private static final Set<ArchiveOutputStream> openEntries = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    private Archive() {
    }

    // What a read of an archive calls to skip bytes of its input.
    public interface SkipCallback<T> {
        long onSkip(long archive, T clientData, long request) throws ArchiveException;
    }

    public static void writeHeader(ArchiveOutputStream archive, ArchiveEntry entry) throws ArchiveException {
        writeFinishEntry(archive);
        try {
            archive.putArchiveEntry(entry);
        } catch (IOException e) {
            throw new ArchiveException(e.toString(), e);
        }
        openEntries.add(archive);
    }

    public static void writeFinishEntry(ArchiveOutputStream archive) throws ArchiveException {
        if (openEntries.remove(archive)) {
            try {
                archive.closeArchiveEntry();
            } catch (IOException e) {
                throw new ArchiveException(e.toString(), e);
            }
        }
    }
}
