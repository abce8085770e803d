package unnamed;

import android.content.Context;

/**
 * Set in the root process, which has no Application: its Context comes from the system.
 */
public final class RootContextHolder {
    public static volatile boolean runningAsRoot;
    public static volatile Context rootContext;
}
