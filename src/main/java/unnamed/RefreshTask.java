package unnamed;

/** Kind 3: lists the folder of a path-observing loader into it, as TaskRunner's kind 2 does. */
public final class RefreshTask implements Runnable {
    public final ObserverBase loader;
    public final byte kind;

    public RefreshTask(ObserverBase loader, byte kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            new TaskRunner(loader, (byte) 2).call();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }
}
