package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Kotlin's suspend lambda: h() starts a run, l() makes the fresh copy that runs, m() re-enters its
 * body.
 */
public abstract class ig4 extends SuspendLambdaBase implements Function2<Object, Object, Object> {
    public ig4(int arity, Continuation completion) {
        super(arity, completion);
    }

    public abstract Object h(Object value, Object completion);

    public abstract Continuation l(Continuation completion, Object value);

    public abstract Object m(Object result);

    @Override
    public final Object invoke(Object value, Object completion) {
        return h(value, completion);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return l(completion, value);
    }

    @Override
    public final Object resume(Object result) {
        return m(result);
    }
}
