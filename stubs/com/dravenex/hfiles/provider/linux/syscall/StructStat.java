/* Part of the stand-in for the app's system-call bindings (see Syscall): what stat gives. */
package com.dravenex.hfiles.provider.linux.syscall;

public final class StructStat {
    public static final int S_IFMT = 0170000, S_IFDIR = 0040000, S_IFLNK = 0120000;

    public final int st_mode;
    public final long st_size;
    public final long st_mtime_ms;

    public StructStat(int st_mode, long st_size, long st_mtime_ms) {
        this.st_mode = st_mode;
        this.st_size = st_size;
        this.st_mtime_ms = st_mtime_ms;
    }

    public boolean isDirectory() {
        return (st_mode & S_IFMT) == S_IFDIR;
    }
}
