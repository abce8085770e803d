package unnamed;

/**
 * A loader that is told when its data changes: while it is observed it refreshes at once, else it
 * waits to be observed again.
 */
public abstract class ObserverSuper extends CloseableLoader {
    public int activeObservers;

    @Override
    protected void onActive() {
        activeObservers = 1;
        flushPending();
    }

    @Override
    protected void onInactive() {
        activeObservers = 0;
    }

    // Refreshes if a change came while nothing observed.
    public abstract void flushPending();
}
