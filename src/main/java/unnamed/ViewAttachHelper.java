/*
 * Runs the task at once if the view is already attached. Otherwise a one-shot listener runs it on
 * the next attach.
 */
package unnamed;

import android.view.View;

/**
 * Runs work once a view is attached to a window.
 */
public final class ViewAttachHelper {
    private ViewAttachHelper() {
    }

    public static void runWhenAttached(View view, Runnable runnable) {
        if (view.isAttachedToWindow()) {
            runnable.run();
            return;
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The listener is removed before the task runs, so a later detach and reattach
                // does not run it again.
                v.removeOnAttachStateChangeListener(this);
                runnable.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
