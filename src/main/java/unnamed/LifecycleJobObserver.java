/*
 * Ties a coroutine job to lifecycle events. On startEvent it launches the block in scope and keeps
 * the Job in jobHolder.value; on cancelEvent it cancels that Job and clears the field; on
 * ON_DESTROY it completes task. jobHolder's value field is the state shared across calls, so each
 * start event overwrites what is stored there.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.sync.Mutex;

public final class LifecycleJobObserver implements LifecycleEventObserver {

    public final Lifecycle.Event startEvent;
    public final NtfsTime jobHolder;
    public final CoroutineScope scope;
    public final Lifecycle.Event cancelEvent;
    public final CancellableTask task;
    public final Mutex lock;
    public final hl1 block;

    public LifecycleJobObserver(Lifecycle.Event startEvent, NtfsTime jobHolder, CoroutineScope scope,
            Lifecycle.Event cancelEvent, CancellableTask task,
            Mutex lock, hl1 block) {
        this.startEvent = startEvent;
        this.jobHolder = jobHolder;
        this.scope = scope;
        this.cancelEvent = cancelEvent;
        this.task = task;
        this.lock = lock;
        this.block = block;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Lifecycle.Event startEvent = this.startEvent;
        NtfsTime jobHolder = this.jobHolder;
        if (event == startEvent) {
            LockedBlockTask lockedBlock = new LockedBlockTask(lock, block, null);
            // The stored Job is what a later cancelEvent cancels. Returning here means a start
            // event is never also checked as a cancel or destroy event.
            jobHolder.value = CoroutineLauncher.launch(scope, null, lockedBlock, 3);
            return;
        }
        // Not exclusive with the destroy check: if cancelEvent is ON_DESTROY, the job is cancelled
        // first and then task is completed.
        if (event == cancelEvent) {
            Job job = (Job) jobHolder.value;
            if (job != null) {
                job.cancel(null);
            }
            // Cleared after cancelling, so a repeated cancelEvent, or one arriving before any
            // start, finds null and does nothing.
            jobHolder.value = null;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            task.complete(nq4.a);
        }
    }
}
