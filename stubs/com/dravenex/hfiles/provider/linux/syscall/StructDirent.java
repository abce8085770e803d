/* Part of the stand-in for the app's system-call bindings (see Syscall): one directory entry. */
package com.dravenex.hfiles.provider.linux.syscall;

public final class StructDirent {
    public final String d_name;

    public StructDirent(String d_name) {
        this.d_name = d_name;
    }
}
