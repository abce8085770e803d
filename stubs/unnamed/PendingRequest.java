package unnamed;

/*
 * Stands in for a request of that queue: what TaskRunnable's role reads of it.
 */
public interface PendingRequest {
}
