package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

/**
 * The lifecycle of the whole process: started while any of its activities is started.
 */
public final class AppLifecycle {
    public static final AppLifecycle instance = new AppLifecycle();

    public final Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();

    private AppLifecycle() {
    }
}
