package unnamed;

import java.io.IOException;

import me.zhanghai.android.libarchive.ArchiveException;

/**
 * Turns the errors of an archive's input into libarchive's.
 */
public final class ArchiveErrors {
    public static ArchiveException toArchiveException(IOException e, String call) {
        return new ArchiveException(call + ": " + e, e);
    }
}
