package unnamed;

import android.util.Log;

public final class Log3 {
    private Log3() {
    }

    public static void warn(Throwable e) {
        Log.w("HFiles", e);
    }

    // Logs a value that the reader does not know, after the message.
    public static void fail(int value, String message) {
        Log.w("HFiles", message + value);
    }
}
