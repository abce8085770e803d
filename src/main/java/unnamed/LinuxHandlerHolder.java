package unnamed;

import android.os.Handler;

import java.io.OutputStream;

/**
 * A sink written on a handler's thread.
 */
public final class LinuxHandlerHolder {
    public final Handler handler;
    public final OutputStream sink;

    public LinuxHandlerHolder(Handler handler, OutputStream sink) {
        this.handler = handler;
        this.sink = sink;
    }
}
