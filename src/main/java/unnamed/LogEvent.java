package unnamed;

/**
 * A call to a logger kept for later: its level (0 trace to 4 error), message, arguments and
 * throwable.
 */
public final class LogEvent {
    public final DelegatingLogger logger;
    public final String loggerName;
    public final int level;
    public final String message;
    public final Object[] arguments;
    public final Throwable throwable;
    public final long timeStamp = System.currentTimeMillis();

    public LogEvent(DelegatingLogger logger, String loggerName, int level, String message, Object[] arguments,
            Throwable throwable) {
        this.logger = logger;
        this.loggerName = loggerName;
        this.level = level;
        this.message = message;
        this.arguments = arguments;
        this.throwable = throwable;
    }
}
