package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/*
 * Stands in for MINA's service statistics, whose fields are not public there: when the service
 * last read and wrote, under their lock.
 */
public final class IoStatistics {
    public final ReentrantLock lock = new ReentrantLock();
    public long lastReadTime;
    public long lastWriteTime;
}
