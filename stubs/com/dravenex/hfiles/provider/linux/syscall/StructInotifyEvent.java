/* Part of the stand-in for the app's system-call bindings (see Syscall): one inotify event. */
package com.dravenex.hfiles.provider.linux.syscall;

public final class StructInotifyEvent {
    public final int wd;
    public final int mask;
    public final String name;

    public StructInotifyEvent(int wd, int mask, String name) {
        this.wd = wd;
        this.mask = mask;
        this.name = name;
    }
}
