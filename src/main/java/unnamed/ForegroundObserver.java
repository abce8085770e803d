/*
 * Sets the foreground flag to true on the process lifecycle's ON_START and to false on ON_STOP;
 * every other event leaves it unchanged.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Keeps ForegroundTracker.inForeground in step with the process lifecycle.
 */
public final class ForegroundObserver implements LifecycleEventObserver {
    /**
     * One shared instance; the observer keeps no state of its own.
     */
    public static final ForegroundObserver INSTANCE = new ForegroundObserver();

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            ForegroundTracker.inForeground = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            ForegroundTracker.inForeground = false;
        }
    }
}
