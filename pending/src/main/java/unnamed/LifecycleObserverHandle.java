package unnamed;

public final class LifecycleObserverHandle implements StateChangeObserver, AutoCloseable{

    public boolean attached ;
    public final String key;
    public final StateHandle holder;
    public LifecycleObserverHandle(String key, StateHandle holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void close()
    {
    }

    public final void attach(RecordStream storage, LifecycleOwnerHolder lifecycleOwner) {
        // A second attach while attached is rejected; ON_DESTROY clears the flag so attaching
        // again is allowed.
        if (!this.attached) {
            attached = true;
            lifecycleOwner.addObserver(this);
            StateProvider lifecycleIo = (StateProvider) this.holder.state.provider;
            storage.registerProvider(key, lifecycleIo);
        } else {
            Log2.illegalState("Already attached to lifecycleOwner");
        }
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        // Only destroy detaches; every other event is ignored.
        if (event == LifecycleEvent.ON_DESTROY) {
            this.attached = false;
            source.getLifecycle().removeObserver(this);
        }
    }
}
