/*
 * Every logging call, at any level, becomes a LogEvent appended to eventQueue, and nothing is
 * written out here. Each event carries owner, name, the level code, the message or format, the
 * arguments and the throwable. All enabled checks return true, so callers build every message and
 * nothing is filtered before it is queued. There is no constructor that sets owner, name or
 * eventQueue, so they must be assigned before the first call; otherwise record fails on the null
 * queue.
 */
package unnamed;

import java.util.Queue;

/**
 * Until a logger's real delegate is set, its calls are queued here as LogEvents, to be replayed.
 */
public final class FallbackLogger implements Logger2 {
    /**
     * Level codes stored in each LogEvent, from least severe (0) to most severe (4).
     */
    public static final int TRACE = 0;
    public static final int DEBUG = 1;
    public static final int INFO = 2;
    public static final int WARN = 3;
    public static final int ERROR = 4;

    public DelegatingLogger owner;
    public String name;
    public Queue eventQueue;

    /**
     * arguments is null for calls without placeholders, and throwable is null for calls without a
     * cause, so whatever replays the events must allow for both.
     */
    void record(int level, String message, Object[] arguments, Throwable throwable) {
        eventQueue.add(new LogEvent(owner, name, level, message, arguments, throwable));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override public boolean isTraceEnabled() { return true; }
    @Override public boolean isDebugEnabled() { return true; }
    @Override public boolean isInfoEnabled() { return true; }
    @Override public boolean isWarnEnabled() { return true; }
    @Override public boolean isErrorEnabled() { return true; }
    @Override public boolean isEnabledForLevel(int level) { return true; }

    @Override public void trace(String message) { record(TRACE, message, null, null); }
    @Override public void trace(String format, Object arg) { record(TRACE, format, new Object[] {arg}, null); }
    /**
     * The two-argument forms take the format last, yet it is still queued as the message: trace(a,
     * b, "x {} {}") queues message "x {} {}" with arguments [a, b].
     */
    @Override public void trace(Object arg1, Object arg2, String format) { record(TRACE, format, new Object[] {arg1, arg2}, null); }
    /**
     * This form has no format, so its arguments are queued with a null message.
     */
    @Override public void trace(Object... args) { record(TRACE, null, args, null); }
    @Override public void trace(String message, Exception e) { record(TRACE, message, null, e); }
    @Override public void debug(String message) { record(DEBUG, message, null, null); }
    @Override public void debug(String format, Object arg) { record(DEBUG, format, new Object[] {arg}, null); }
    /**
     * debug2, and info2 below, queue exactly as their plainer overloads do, at the same level.
     */
    @Override public void debug2(String format, Object arg) { record(DEBUG, format, new Object[] {arg}, null); }
    @Override public void debug(String format, Object... args) { record(DEBUG, format, args, null); }
    @Override public void debugWithCause(Object arg1, Object arg2, String format) { record(DEBUG, format, new Object[] {arg1, arg2}, null); }
    @Override public void info(String message) { record(INFO, message, null, null); }
    @Override public void info2(String message) { record(INFO, message, null, null); }
    @Override public void info(String format, Object arg) { record(INFO, format, new Object[] {arg}, null); }
    @Override public void info(Object arg1, Object arg2, String format) { record(INFO, format, new Object[] {arg1, arg2}, null); }
    @Override public void info(String format, Object... args) { record(INFO, format, args, null); }
    @Override public void warn(String message) { record(WARN, message, null, null); }
    @Override public void warn(String format, Object arg) { record(WARN, format, new Object[] {arg}, null); }
    @Override public void warn(Object arg1, Object arg2, String format) { record(WARN, format, new Object[] {arg1, arg2}, null); }
    @Override public void warn(String message, Exception e) { record(WARN, message, null, e); }
    /**
     * The Exception and Throwable overloads both keep the cause as the event's throwable.
     */
    @Override public void warn(String message, Throwable e) { record(WARN, message, null, e); }
    @Override public void error(String message, Exception e) { record(ERROR, message, null, e); }
    @Override public void error(String message, Throwable e) { record(ERROR, message, null, e); }
    /**
     * The one form with both an argument and a cause: error(f, a, e) queues arguments [a] with
     * throwable e.
     */
    @Override public void error(String format, Object arg, Exception e) { record(ERROR, format, new Object[] {arg}, e); }
    @Override public void error(Object arg1, Object arg2, String format) { record(ERROR, format, new Object[] {arg1, arg2}, null); }
}
