package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * SFTP file attributes. flags says which fields were sent: 1 size, 2 uid and gid, 4 mode, 8 times.
 * Times are in epoch seconds.
 */
public final class FileAttributes {
    public static final FileAttributes EMPTY = new FileAttributes(0, 0L, 0, 0, new FileMode((byte) 4, 0), 0L, 0L,
            Collections.emptyMap());

    public final int flags;
    public final long size;
    public final int uid;
    public final int gid;
    public final FileMode mode;
    public final long accessTime;
    public final long modifyTime;
    public final Map<String, String> extensions;

    public FileAttributes(int flags, long size, int uid, int gid, FileMode mode, long accessTime, long modifyTime,
            Map<String, String> extensions) {
        this.flags = flags;
        this.size = size;
        this.uid = uid;
        this.gid = gid;
        this.mode = mode;
        this.accessTime = accessTime;
        this.modifyTime = modifyTime;
        this.extensions = extensions;
    }
}
