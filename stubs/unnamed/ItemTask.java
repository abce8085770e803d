package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/*
 * Stands in for androidx.media's browser service requests that subscribe to a media id or send a
 * custom action (the one with a receiver), which are not public there.
 */
public final class ItemTask implements Runnable {
    public final CompatStub stub;
    public final CompatStub callbacks;
    public final String id;
    public final IBinder token;
    public final Bundle extras;
    public final ResultReceiverProxy receiver;

    public ItemTask(CompatStub stub, CompatStub callbacks, String mediaId, IBinder token, Bundle options) {
        this(stub, callbacks, mediaId, token, options, null);
    }

    public ItemTask(CompatStub stub, CompatStub callbacks, String action, Bundle extras, ResultReceiverProxy receiver) {
        this(stub, callbacks, action, null, extras, receiver);
    }

    private ItemTask(CompatStub stub, CompatStub callbacks, String id, IBinder token, Bundle extras,
            ResultReceiverProxy receiver) {
        this.stub = stub;
        this.callbacks = callbacks;
        this.id = id;
        this.token = token;
        this.extras = extras;
        this.receiver = receiver;
    }

    @Override
    public void run() {
        BrowserService service = (BrowserService) stub.owner;
        if (receiver == null) {
            service.addSubscription(id, token, extras, callbacks);
        } else {
            service.sendCustomAction(id, extras, receiver, callbacks);
        }
    }
}
