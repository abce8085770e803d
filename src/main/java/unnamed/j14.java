package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/** A future that its owner settles: t and v set the value, u the failure. */
public final class j14 extends AbstractFuture {
    public boolean t(Object value) {
        return set(value);
    }

    public boolean u(Throwable error) {
        return setException(error);
    }

    public boolean v(Object value) {
        return set(value);
    }
}
