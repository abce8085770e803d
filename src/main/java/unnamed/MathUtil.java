package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

/** media3's Util, with the calls the copied media3 code makes. */
public final class MathUtil {
    public static final int sdkInt = Util.SDK_INT;
    public static final int SDK_INT = Util.SDK_INT;
    public static final int sdkVersion = Util.SDK_INT;
    // Read where this class had to be initialised first.
    public static final int initValue = Util.SDK_INT;

    private MathUtil() {
    }

    public static Handler createHandler(Handler.Callback callback) {
        return Util.createHandlerForCurrentLooper(callback);
    }

    public static Looper o() {
        return Util.getCurrentOrMainLooper();
    }

    public static boolean J(Handler handler, Runnable runnable) {
        return Util.postOrRun(handler, runnable);
    }
}
