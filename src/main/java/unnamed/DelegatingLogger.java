/*
 * Logger that forwards every logging and level-check call to a target that getDelegate() picks at
 * call time. Until a delegate is assigned, calls go to NopLogger when the instance was built in
 * nop mode, or otherwise to a FallbackLogger that is created on first use and given this logger's
 * name and event queue. hasLogMethod() uses reflection to check whether the assigned delegate has
 * a public log(LogEvent) method and caches the answer. Equality and hash code depend only on the
 * name.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.LinkedBlockingQueue;

public final class DelegatingLogger implements Logger2 {
    /**
     * Assigned from outside this class. It is volatile so that a delegate set on one thread is
     * seen by getDelegate() on others, and once it is non-null it takes precedence over nop mode
     * and the fallback.
     */
    public volatile Logger2 delegate;
    /**
     * Handed to the fallback logger when that logger is created; nothing else in this class reads
     * it.
     */
    public final LinkedBlockingQueue eventQueue;
    /**
     * Created lazily in getDelegate() and reused afterwards, so all calls made before a delegate
     * is set reach the same fallback instance.
     */
    public FallbackLogger fallbackLogger;
    /**
     * Null means the check has not run yet. After the first hasLogMethod() call it holds the
     * answer, and the reflective lookup does not run again.
     */
    public Boolean hasLogMethodCache;
    public Method logMethod;
    public final String name;
    public final boolean nopMode;

    public DelegatingLogger(String str, LinkedBlockingQueue eventQueue, boolean z) {
        this.name = str;
        this.eventQueue = eventQueue;
        this.nopMode = z;
    }

    @Override
    public final void error(String str, Exception e) {
        getDelegate().error(str, e);
    }

    @Override
    public final void warn(String str, Object obj) {
        getDelegate().warn(str, obj);
    }

    @Override
    public final void warn(String str, Exception e) {
        getDelegate().warn(str, e);
    }

    /**
     * Picks the target in a fixed order: the assigned delegate, then NopLogger in nop mode, then
     * the fallback. Because nop mode is checked first, a nop-mode logger never creates a fallback
     * while its delegate is unset.
     */
    public final Logger2 getDelegate() {
        Logger2 logger2 = this.delegate;
        if (logger2 != null) {
            return logger2;
        }
        if (this.nopMode) {
            return NopLogger.INSTANCE;
        }
        FallbackLogger fallbackLogger = this.fallbackLogger;
        if (fallbackLogger == null) {
            LinkedBlockingQueue eventQueue = this.eventQueue;
            FallbackLogger fallbackLogger2 = new FallbackLogger();
            fallbackLogger2.owner = this;
            fallbackLogger2.name = this.name;
            fallbackLogger2.eventQueue = eventQueue;
            this.fallbackLogger = fallbackLogger2;
            fallbackLogger = fallbackLogger2;
        }
        return fallbackLogger;
    }

    /**
     * Needs a non-null delegate, because its class is looked up directly. Class.getMethod finds
     * only public methods, including inherited ones. Once the answer is cached it is not
     * recomputed, even if the delegate is replaced later.
     */
    public final boolean hasLogMethod() {
        Boolean bool = this.hasLogMethodCache;
        if (bool != null) {
            return bool.booleanValue();
        }
        try {
            this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
            this.hasLogMethodCache = Boolean.TRUE;
            return true;
        } catch (NoSuchMethodException unused) {
            this.hasLogMethodCache = Boolean.FALSE;
            return false;
        }
    }

    @Override
    public final void trace(String str, Exception e) {
        getDelegate().trace(str, e);
    }

    @Override
    public final void trace(String str, Object obj) {
        getDelegate().trace(str, obj);
    }

    @Override
    public final void info(String str, Object obj) {
        getDelegate().info(str, obj);
    }

    @Override
    public final void debug(String str, Object obj) {
        getDelegate().debug(str, obj);
    }

    @Override
    public final void debug(String str, Object... objArr) {
        getDelegate().debug(str, objArr);
    }

    @Override
    public final void debugWithCause(Object obj, Object arg2, String str) {
        getDelegate().debugWithCause(obj, arg2, str);
    }

    /**
     * The same instance is equal. Otherwise the other object must be exactly a DelegatingLogger
     * with an equal name; the delegate and the mode are ignored, which matches hashCode using only
     * the name.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj == null || DelegatingLogger.class != obj.getClass()) {
                return false;
            }
            DelegatingLogger delegatingLogger = (DelegatingLogger) obj;
            if (!this.name.equals(delegatingLogger.name)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void error(String str, Object obj, Exception e) {
        getDelegate().error(str, obj, e);
    }

    @Override
    public final boolean isDebugEnabled() {
        return getDelegate().isDebugEnabled();
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final boolean isWarnEnabled() {
        return getDelegate().isWarnEnabled();
    }

    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final void error(String str, Throwable e) {
        getDelegate().error(str, e);
    }

    @Override
    public final void info(String str) {
        getDelegate().info(str);
    }

    @Override
    public final void trace(Object obj, Object arg2, String str) {
        getDelegate().trace(obj, arg2, str);
    }

    @Override
    public final void debug2(String str, Object arg) {
        getDelegate().debug2(str, arg);
    }

    @Override
    public final void warn(String str, Throwable e) {
        getDelegate().warn(str, e);
    }

    @Override
    public final void warn(String str) {
        getDelegate().warn(str);
    }

    @Override
    public final void info2(String str) {
        getDelegate().info2(str);
    }

    @Override
    public final void info(Object obj, Object arg2, String str) {
        getDelegate().info(obj, arg2, str);
    }

    @Override
    public final void debug(String str) {
        getDelegate().debug(str);
    }

    @Override
    public final boolean isInfoEnabled() {
        return getDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isEnabledForLevel(int i) {
        return getDelegate().isEnabledForLevel(i);
    }

    @Override
    public final void warn(Object obj, Object obj2, String str) {
        getDelegate().warn(obj, obj2, str);
    }

    @Override
    public final boolean isTraceEnabled() {
        return getDelegate().isTraceEnabled();
    }

    @Override
    public final void trace(String str) {
        getDelegate().trace(str);
    }

    @Override
    public final boolean isErrorEnabled() {
        return getDelegate().isErrorEnabled();
    }

    @Override
    public final void info(String str, Object... objArr) {
        getDelegate().info(str, objArr);
    }

    @Override
    public final void error(Object obj, Object arg2, String msg) {
        getDelegate().error(obj, arg2, msg);
    }

    @Override
    public final void trace(Object... objArr) {
        getDelegate().trace(objArr);
    }
}
