package unnamed;

public abstract class ObserverBase extends ObserverSuper {
    public final FileItem2 source;
    public ObserverHandle observer;
    public volatile boolean dirty;

    public ObserverBase(FileItem2 source) {
        // Throws NullPointerException at once if source is null.
        source.getClass();
        this.source = source;
    }

    /**
     * Publishes the current snapshot, or null when there is no value, before the refresh is
     * queued.
     */
    public void scheduleRefresh() {
        {
            ValueHolder s = (ValueHolder) this.currentValue();
            publish(new Update(s == null ? null : (Snapshot) s.get()));
        }
        AppExecutors.executor.execute(new RefreshTask(this, (byte) 3));
    }

    public final void createObserver() {
        var callback = new TaskDispatcher(this, (byte) 25);
        this.observer = new ObserverHandle(this.source, callback);
    }

    @Override
    public void close() {
        {
            ObserverHandle observer = this.observer;
            if (observer == null) {
                FileUtils.throwUninitialized("observer");
                throw null;
            }
            observer.close();
        }
    }

    @Override
    public final void flushPending() {
        if (this.dirty) {
            scheduleRefresh();
            this.dirty = false;
        }
    }
}
