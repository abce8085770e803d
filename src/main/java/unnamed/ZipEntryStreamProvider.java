package unnamed;

import android.os.Handler;

/** Kind 8: a path observer that runs the callback on the handler's thread at each change. */
public final class ZipEntryStreamProvider implements Runnable {
    public final Handler handler;
    public final ApkInstaller2 callback;
    public final byte kind;

    public ZipEntryStreamProvider(Handler handler, ApkInstaller2 callback, byte kind) {
        this.handler = handler;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        handler.post(callback::invoke);
    }
}
