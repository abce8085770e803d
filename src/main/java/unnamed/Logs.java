package unnamed;

import android.util.Log;

/**
 * The error log, as the copied library code writes it.
 */
public final class Logs {
    private Logs() {
    }

    public static void error(String tag, Throwable error) {
        Log.e(tag, "", error);
    }
}
