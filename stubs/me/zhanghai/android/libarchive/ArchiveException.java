/*
 * Stand-in for libarchive's error (me.zhanghai.android.libarchive), an IOException of the binding.
 */
package me.zhanghai.android.libarchive;

import java.io.IOException;

public class ArchiveException extends IOException {
    public ArchiveException(String message, Throwable cause) {
        super(message, cause);
    }
}
