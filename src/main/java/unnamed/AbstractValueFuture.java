/*
 * Final future accessors: cancellation is read from the type of the inherited valueField, and both
 * get forms forward to the inherited e and f.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class AbstractValueFuture extends eg1 implements c3.e {
    @Override
    public final boolean isCancelled() {
        return this.valueField instanceof c3.a;
    }

    @Override
    public final Object get() {
        return this.e();
    }

    @Override
    public final Object get(long timeout, TimeUnit unit) {
        return this.f(timeout, unit);
    }
}
