package unnamed;

import java.util.List;
import java.util.concurrent.CountDownLatch;

/*
 * Stands in for MINA's acceptor operation future, which is not public there: the addresses to bind
 * or unbind, and the outcome, done or failed, that a caller waits for.
 */
public final class AcceptRequest {
    public final List localAddresses;
    public final CountDownLatch done = new CountDownLatch(1);
    private volatile Exception exception;

    public AcceptRequest(List localAddresses) {
        this.localAddresses = localAddresses;
    }

    public void setDone() {
        done.countDown();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        done.countDown();
    }

    public Exception getException() {
        return exception;
    }
}
