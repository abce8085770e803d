package unnamed;

import kotlinx.coroutines.Job;

/**
 * A reference to the job last started, so that the next one can cancel it.
 */
public final class NtfsTime {
    public Object value;

    public Job getJob() {
        return (Job) value;
    }

    public void setJob(Job job) {
        value = job;
    }
}
