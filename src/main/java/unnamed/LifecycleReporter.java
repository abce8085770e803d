/*
 * Feeds activity lifecycle events into each activity's LifecycleRegistry from application-level
 * callbacks. Impl turns the post-callbacks of create, start and resume and the pre-callbacks of
 * pause, stop and destroy into the matching Lifecycle.Event, and leaves the plain callbacks empty.
 * dispatch drops any activity that is not a LifecycleOwner or whose lifecycle is not a
 * LifecycleRegistry.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/**
 * Reports an activity's lifecycle to its LifecycleRegistry.
 */
public final class LifecycleReporter {
    private LifecycleReporter() {
    }

    /**
     * The two instanceof checks let Impl be registered for every activity of the application: an
     * activity that cannot take events this way is passed over.
     */
    static void dispatch(Activity activity, Lifecycle.Event event) {
        if (activity instanceof LifecycleOwner) {
            Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
            if (lifecycle instanceof LifecycleRegistry) {
                ((LifecycleRegistry) lifecycle).handleLifecycleEvent(event);
            }
        }
    }

    /**
     * Activity-level callbacks (API 29): each event reaches the registry after the activity's own
     * onCreate, onStart and onResume, and before its onPause, onStop and onDestroy.
     */
    public static final class Impl implements Application.ActivityLifecycleCallbacks {
        /**
         * Post-created, so observers see ON_CREATE only after the activity's own onCreate has
         * returned.
         */
        @Override public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            dispatch(activity, Lifecycle.Event.ON_CREATE);
        }

        @Override public void onActivityPostStarted(Activity activity) {
            dispatch(activity, Lifecycle.Event.ON_START);
        }

        @Override public void onActivityPostResumed(Activity activity) {
            dispatch(activity, Lifecycle.Event.ON_RESUME);
        }

        /**
         * Pre-paused, so observers get ON_PAUSE while the activity is still resumed, before its
         * onPause runs.
         */
        @Override public void onActivityPrePaused(Activity activity) {
            dispatch(activity, Lifecycle.Event.ON_PAUSE);
        }

        @Override public void onActivityPreStopped(Activity activity) {
            dispatch(activity, Lifecycle.Event.ON_STOP);
        }

        @Override public void onActivityPreDestroyed(Activity activity) {
            dispatch(activity, Lifecycle.Event.ON_DESTROY);
        }

        /**
         * The plain callbacks stay empty because the pre and post variants above already carry
         * every event; dispatching here as well would send each event twice.
         */
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityResumed(Activity activity) {
        }

        @Override public void onActivityPaused(Activity activity) {
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public void onActivityDestroyed(Activity activity) {
        }
    }
}
