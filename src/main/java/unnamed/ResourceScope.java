/*
 * Groups closeables for one owner and executor under a random instance id. Registering a closeable
 * runs every listener registered at that moment.
 */
package unnamed;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ResourceScope {

    public final UUID instanceId;
    public final CopyOnWriteArrayList listeners;
    public final ScopeOwner owner;
    public final ScopeExecutor executor;
    public final CloseableSet closeables;
    public static final SwitchLambda DEFAULT_KEY = new SwitchLambda((byte)20);

    public ResourceScope(ScopeOwner owner2, ScopeExecutor executor2, CloseableSet closeables2) {
        instanceId = UUID.randomUUID();
        listeners = new CopyOnWriteArrayList();
        owner = owner2;
        executor = executor2;
        closeables = closeables2;
    }

    public final void registerCloseable(AutoCloseable autocloseable) {
        closeables.add(autocloseable);
        // Listeners run synchronously on the calling thread from a snapshot, so listeners added or
        // removed during the loop do not affect this pass.
        Runnable[] arr = (Runnable[])(new Runnable[0]);
        for(Object o : listeners.toArray(arr)) {
            ((Runnable)o).run();
        }

    }

}
