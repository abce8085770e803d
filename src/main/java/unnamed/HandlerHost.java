package unnamed;

import android.os.Handler;

/**
 * An object and the handler of the thread it lives on.
 */
public final class HandlerHost {
    public final Object target;
    public final Handler handler;

    public HandlerHost(Object target, Handler handler) {
        this.target = target;
        this.handler = handler;
    }
}
