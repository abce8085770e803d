package unnamed;

import android.util.Log;

public final class Log2 {
    private Log2() {
    }

    public static void warn(String message) {
        Log.w("HFiles", message);
    }

    public static void w(String message) {
        Log.w("HFiles", message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    // Kotlin's error(): a failed state check.
    public static void error(String message) {
        throw new IllegalStateException(message);
    }
}
