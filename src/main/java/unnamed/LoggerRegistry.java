/*
 * Hands out one DelegatingLogger per name, all feeding the shared pendingLogs queue.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerRegistry implements ht1 {
    public volatile boolean debug = false;
    public final ConcurrentHashMap loggers = new ConcurrentHashMap<>();
    public final LinkedBlockingQueue pendingLogs = new LinkedBlockingQueue<>();

    /**
     * Synchronized so two callers can't create different loggers for one name. The debug value is
     * copied at creation, so later changes don't reach loggers that already exist.
     */
    @Override
    public final synchronized Logger2 getLogger(String name) {
        DelegatingLogger logger = (DelegatingLogger) this.loggers.get(name);
        if (logger == null) {
            logger = new DelegatingLogger(name, this.pendingLogs, this.debug);
            this.loggers.put(name, logger);
        }

        return logger;
    }
}
