package unnamed;

import android.os.Handler;
import android.os.Looper;

/*
 * Stands in for libsu's handler of the main thread (libsu is not served here).
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
