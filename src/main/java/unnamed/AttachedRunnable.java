package unnamed;

import android.view.View;
import android.view.WindowManager;

/**
 * The work that waits until its view is attached to a window: the dispatcher's.
 */
public final class AttachedRunnable implements Runnable {
    public final View view;
    public final TaskDispatcher dispatcher;
    public final WindowManager windowManager;
    public final View target;

    public AttachedRunnable(View view, TaskDispatcher dispatcher, WindowManager windowManager, View target) {
        this.view = view;
        this.dispatcher = dispatcher;
        this.windowManager = windowManager;
        this.target = target;
    }

    @Override
    public void run() {
        dispatcher.invoke();
    }
}
