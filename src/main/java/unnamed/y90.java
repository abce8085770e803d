package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin's continuation of a suspend function; m() re-enters the function.
 */
public abstract class y90 extends ContinuationImpl {
    public y90(Continuation completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return m(result);
    }

    public abstract Object m(Object result);
}
