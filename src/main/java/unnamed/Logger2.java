/*
 * A logger in which only getName has to be implemented. Every level check returns false and every
 * logging method does nothing until an implementation overrides it, so a caller that tests a level
 * before building a message skips that work by default.
 */
package unnamed;

/**
 * A logger. Every call does nothing unless the logger overrides it.
 */
public interface Logger2 {
    String getName();

    default boolean isTraceEnabled() { return false; }

    default boolean isDebugEnabled() { return false; }

    default boolean isInfoEnabled() { return false; }

    default boolean isWarnEnabled() { return false; }

    default boolean isErrorEnabled() { return false; }

    /**
     * The default ignores level and is false for any value.
     */
    default boolean isEnabledForLevel(int level) { return false; }

    default void trace(String message) {}

    default void trace(String format, Object arg) {}

    /**
     * The three-argument forms take both arguments first and the format last, unlike the
     * two-argument form above.
     */
    default void trace(Object arg1, Object arg2, String format) {}

    default void trace(Object... args) {}

    default void trace(String message, Exception e) {}

    default void debug(String message) {}

    default void debug(String format, Object arg) {}

    default void debug2(String format, Object arg) {}

    default void debug(String format, Object... args) {}
    /**
     * Like the other defaults, this does nothing.
     */
    default void debugWithCause(Object arg1, Object arg2, String format) {}

    default void info(String message) {}

    default void info2(String message) {}

    default void info(String format, Object arg) {}

    default void info(Object arg1, Object arg2, String format) {}

    default void info(String format, Object... args) {}

    default void warn(String message) {}

    default void warn(String format, Object arg) {}

    default void warn(Object arg1, Object arg2, String format) {}

    default void warn(String message, Exception e) {}

    default void warn(String message, Throwable e) {}

    default void error(String message, Exception e) {}

    default void error(String message, Throwable e) {}

    default void error(String format, Object arg, Exception e) {}

    default void error(Object arg1, Object arg2, String format) {}

    // A check that failed, as Kotlin's check() reports it.
    static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
