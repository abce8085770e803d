package unnamed;

/*
 * Stands in for androidx.media's browser service requests that drop a client, which are not public
 * there: kind 0 disconnects it, kind 1 unregisters its callbacks.
 */
public final class ServiceTask implements Runnable {
    public final CompatStub stub;
    public final CompatStub callbacks;
    public final byte kind;

    public ServiceTask(CompatStub stub, CompatStub callbacks, byte kind) {
        this.stub = stub;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void run() {
        BrowserService service = (BrowserService) stub.owner;
        if (kind == 0) {
            service.disconnect(callbacks);
        } else {
            service.unregisterCallbacks(callbacks);
        }
    }
}
