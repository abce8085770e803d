package unnamed;

/**
 * Runs block under lock from startEvent until cancelEvent, and completes task when the lifecycle
 * is destroyed.
 */
public final class LifecycleJobObserver implements LifecycleEventCallback {

    public final LifecycleEvent startEvent;
    public final NtfsTime jobHolder;
    public final fb0 scope;
    public final LifecycleEvent cancelEvent;
    public final CancellableTask task;
    public final WorkLock lock;
    public final hl1 block;

    public LifecycleJobObserver(LifecycleEvent startEvent, NtfsTime jobHolder, fb0 scope,
            LifecycleEvent cancelEvent, CancellableTask task,
            WorkLock lock, hl1 block) {
        this.startEvent = startEvent;
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.cancelEvent = cancelEvent;
        this.task = task;
        this.lock = lock;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        LifecycleEvent startEvent = this.startEvent;
        NtfsTime jobHolder = this.jobHolder;
        if (event == startEvent) {
            LockedBlockTask lockedBlock = new LockedBlockTask(lock, block, null);
            // The launched job is kept in jobHolder so that a later cancelEvent can cancel it.
            jobHolder.value = CoroutineLauncher.launch(scope, null, lockedBlock, 3);
            return;
        }
        // There is no return after cancelling, so a cancelEvent equal to ON_DESTROY both cancels
        // the job and completes the task.
        if (event == cancelEvent) {
            BackPressedHandler job = (BackPressedHandler) jobHolder.value;
            if (job != null) {
                job.cancel(null);
            }
            jobHolder.value = null;
        }
        if (event == LifecycleEvent.ON_DESTROY) {
            task.complete(nq4.a);
        }
    }
}
