package unnamed;

/*
 * Stands in for the queue of a library role (TaskRunnable's taskType 1, which no file creates),
 * enqueued under its lock: what TaskRunnable's role reads of it.
 */
public abstract class PendingRequestQueue {
    public final Object lock = new Object();

    public abstract void enqueue(PendingRequest request);
}
