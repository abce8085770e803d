package unnamed;

import android.os.Bundle;

/*
 * Stands in for androidx.media's browser service connect request, which is not public there: it
 * connects the client on the service's handler thread.
 */
public final class ConnectTask implements Runnable {
    public final int pid;
    public final int uid;
    public final CompatStub stub;
    public final CompatStub callbacks;
    public final Bundle rootHints;
    public final String packageName;

    public ConnectTask(int pid, int uid, CompatStub stub, CompatStub callbacks, Bundle rootHints, String packageName) {
        this.pid = pid;
        this.uid = uid;
        this.stub = stub;
        this.callbacks = callbacks;
        this.rootHints = rootHints;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        ((BrowserService) stub.owner).connect(packageName, pid, uid, rootHints, callbacks);
    }
}
