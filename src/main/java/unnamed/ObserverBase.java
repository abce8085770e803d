/*
 * Base for an observer of a FileItem2 that refreshes asynchronously. createObserver must run
 * before close, and flushPending turns a pending dirty mark into one refresh.
 */
package unnamed;

public abstract class ObserverBase extends ObserverSuper {
    public final FileItem2 source;
    public PathObserver observer;
    public volatile boolean dirty;

    public ObserverBase(FileItem2 source) {
        // getClass() throws a NullPointerException on a null source before it is stored.
        source.getClass();
        this.source = source;
    }

    public void scheduleRefresh() {
        {
            Outcome s = (Outcome) this.getOutcome();
            // Publishes a loading state that keeps the previous outcome's value, or null, before
            // the io task is queued.
            setOutcome(new LoadingState(s == null ? null : s.value()));
        }
        AppExecutors.io.execute(new RefreshTask(this, (byte) 3));
    }

    public final void createObserver() {
        var callback = new TaskDispatcher(this, (byte) 25);
        this.observer = new PathObserver(this.source, callback);
    }

    @Override
    public void close() {
        {
            PathObserver observer = this.observer;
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
