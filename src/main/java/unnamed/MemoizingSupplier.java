/*
 * Wraps a Guava Supplier so the delegate runs once and its result is returned on every later get,
 * using double-checked locking on lock.
 */
package unnamed;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizingSupplier
    implements Supplier, Serializable
{

    public final transient Object lock = new Object();
    public final Supplier delegate;
    public transient Object value;
    /**
     * Volatile and written after value, so a thread that sees true also sees the stored value
     * without locking.
     */
    public transient volatile boolean initialized;

    public MemoizingSupplier(Supplier delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final Object get()
    {
        if(!initialized)
        {
            synchronized(lock)
            {
                if(!initialized)
                {
                    // If the delegate throws, initialized stays false and the next get calls it
                    // again.
                    Object obj = delegate.get();
                    value = obj;
                    initialized = true;
                    return obj;
                }
            }
        }
        return value;
    }

    @Override
    public final String toString()
    {
        StringBuilder stringbuilder = new StringBuilder("Suppliers.memoize(");
        Object obj;
        // Shows the delegate before the first get and the cached value after, such as <supplier
        // that returned 42>.
        if(!initialized)
        {
            obj = delegate;
        } else
        {
            StringBuilder stringbuilder1 = new StringBuilder("<supplier that returned ");
            stringbuilder1.append(value);
            stringbuilder1.append(">");
            obj = stringbuilder1.toString();
        }
        stringbuilder.append(obj);
        stringbuilder.append(")");
        return stringbuilder.toString();
    }
}
