package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future that is done from the start, with the given value.
 */
public class ImmediateResult extends AbstractFuture {
    public ImmediateResult(Object value) {
        set(value);
    }
}
