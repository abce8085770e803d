/*
 * Ties a coroutine scope to a Lifecycle. The Job in the given context is cancelled once the
 * lifecycle is destroyed: at construction if it is already destroyed, or later on a state change.
 * At that later point the observer also unregisters itself.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleDestroyObserver implements LifecycleEventObserver, CoroutineScope {
    public final Lifecycle lifecycleOwner;
    public final CoroutineContext coroutineContext;

    public LifecycleDestroyObserver(final Lifecycle lifecycleOwner, final CoroutineContext coroutineContext) {
        this.lifecycleOwner = lifecycleOwner;
        this.coroutineContext = coroutineContext;
        // A context without a Job has nothing to cancel, so nothing happens in that case.
        if (lifecycleOwner.getCurrentState() == Lifecycle.State.DESTROYED) {
            final Job backPressedHandler = (Job) coroutineContext.get(Job.Key);
            if (backPressedHandler != null) {
                backPressedHandler.cancel(null);
            }
        }
    }

    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final void onStateChanged(final LifecycleOwner source, final Lifecycle.Event event) {
        final Lifecycle lifecycleOwner2 = this.lifecycleOwner;
        // DESTROYED is the lowest Lifecycle.State, so a result of 0 or less matches only the
        // destroyed state.
        if (lifecycleOwner2.getCurrentState().compareTo(Lifecycle.State.DESTROYED) <= 0) {
            // Removing the observer before cancelling stops any further events from reaching it.
            lifecycleOwner2.removeObserver(this);
            final Job backPressedHandler = (Job) this.coroutineContext.get(Job.Key);
            if (backPressedHandler != null) {
                backPressedHandler.cancel(null);
            }
        }
    }
}
