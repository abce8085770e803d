package unnamed;

/**
 * Cancels the job in the coroutine context once the lifecycle reaches DESTROYED, so the scope does
 * not outlive its owner.
 */
public final class LifecycleDestroyObserver implements StateChangeObserver, CoroutineScope {
    public final LifecycleOwnerHolder lifecycleOwner;
    public final CoroutineContextHolder coroutineContext;

    public LifecycleDestroyObserver(final LifecycleOwnerHolder lifecycleOwner, final CoroutineContextHolder coroutineContext) {
        this.lifecycleOwner = lifecycleOwner;
        this.coroutineContext = coroutineContext;
        // A scope created on an already destroyed owner is cancelled at once.
        if (lifecycleOwner.getCurrentState() == LifecycleState.DESTROYED) {
            final BackPressedHandler backPressedHandler = (BackPressedHandler) coroutineContext.get(BackPressedKey.JOB);
            if (backPressedHandler != null) {
                backPressedHandler.cancel(null);
            }
        }
    }

    @Override
    public final CoroutineContextHolder getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(final LifecycleSource source, final LifecycleEvent event) {
        final LifecycleOwnerHolder lifecycleOwner2 = this.lifecycleOwner;
        // Matches DESTROYED and any state ordered before it. The observer is removed before
        // cancelling, and a context without a job has nothing to cancel.
        if (lifecycleOwner2.getCurrentState().compareTo(LifecycleState.DESTROYED) <= 0) {
            lifecycleOwner2.removeObserver(this);
            final BackPressedHandler backPressedHandler = (BackPressedHandler) this.coroutineContext.get(BackPressedKey.JOB);
            if (backPressedHandler != null) {
                backPressedHandler.cancel(null);
            }
        }
    }
}
