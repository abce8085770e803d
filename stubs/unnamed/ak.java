package unnamed;

/*
 * Stands in for a shrunk class of androidx.media's posted tasks, merged by kind, whose code no file
 * holds: kind 16, the browser service dropping the connection of a client whose binder died.
 */
public final class ak implements Runnable {
    public final Object target;
    public final byte kind;

    public ak(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        BinderDeathWatcher connection = (BinderDeathWatcher) target;
        connection.host.x.remove(connection.listener.asBinder());
    }
}
