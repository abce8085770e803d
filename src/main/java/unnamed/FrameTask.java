/*
 * Choreographer frame callback with two behaviours, chosen by which constructor is used. Kind 0
 * runs the given FrameAction on the frame. Kind 1 schedules a ContextRunnable for the stored
 * context on the main thread after a random delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

public final class FrameTask implements Choreographer.FrameCallback {
    /**
     * 0 when target is a FrameAction and 1 when it is a Context; doFrame casts target according to
     * this value.
     */
    public final byte kind;

    public final Object target;

    public FrameTask(FrameAction task) {
        kind = 0;
        this.target = task;
    }

    public FrameTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        kind = 1;
        this.target = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (kind) {
            case 0: {
                FrameAction task = (FrameAction) target;
                task.run();
                break;
            }
            default: {
                Context context = (Context) target;
                Handler handler;
                // On API 28 and later the handler comes from AndroidApiCompat.createLooperHandler;
                // older levels use a plain main-looper Handler.
                if (Build.VERSION.SDK_INT >= 28) {
                    Looper looper = Looper.getMainLooper();
                    handler = AndroidApiCompat.createLooperHandler(looper);
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // The delay is 5000 plus nextInt(1000), so between 5000 and 5999 ms. The runnable
                // receives the context and mode 2.
                handler.postDelayed(new ContextRunnable(context, (byte) 2), new Random().nextInt(Math.max(1000, 1)) + 5000);
            }
        }
    }
}
