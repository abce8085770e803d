package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the app's resumed activities and whether the app is in the foreground.
 */
public final class ForegroundTracker {
    // The resumed activities, the latest last.
    public static final List items = new ArrayList();
    public static volatile boolean inForeground;

    static {
        ScalarMultiplier.application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) {
                items.remove(activity);
                items.add(activity);
            }

            @Override public void onActivityPaused(Activity activity) {
                items.remove(activity);
            }

            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override public void onActivityStarted(Activity activity) {
            }

            @Override public void onActivityStopped(Activity activity) {
            }

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override public void onActivityDestroyed(Activity activity) {
                items.remove(activity);
            }
        });
    }

    private ForegroundTracker() {
    }

    /**
     * The activity the user sees, or null while the app is in the background.
     */
    public static Activity getForegroundActivity() {
        return items.isEmpty() ? null : (Activity) items.get(items.size() - 1);
    }
}
