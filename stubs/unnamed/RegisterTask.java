package unnamed;

import android.os.Bundle;

/*
 * Stands in for androidx.media's browser service request that registers a client's callbacks,
 * which is not public there.
 */
public final class RegisterTask implements Runnable {
    public final int uid;
    public final int pid;
    public final CompatStub stub;
    public final CompatStub callbacks;
    public final Bundle rootHints;
    public final String packageName;

    public RegisterTask(int uid, int pid, CompatStub stub, CompatStub callbacks, Bundle rootHints, String packageName) {
        this.uid = uid;
        this.pid = pid;
        this.stub = stub;
        this.callbacks = callbacks;
        this.rootHints = rootHints;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        ((BrowserService) stub.owner).registerCallbacks(callbacks, packageName, pid, uid, rootHints);
    }
}
