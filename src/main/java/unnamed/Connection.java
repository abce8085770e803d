package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;

import kotlinx.coroutines.Job;

/**
 * A request bound to a lifecycle: its job, and its target, which may observe the lifecycle too.
 */
public final class Connection implements LifecycleObserver {
    public final Lifecycle owner;
    public final Job job;
    public final Object request;

    public Connection(Lifecycle owner, Job job, Object request) {
        this.owner = owner;
        this.job = job;
        this.request = request;
    }
}
