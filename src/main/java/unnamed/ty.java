package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * A suspended caller that its job's cancellation resumes too: v() ties it to the job, t() is what
 * the suspend body returns.
 */
public final class ty extends CancellableTask {
    public ty(int resumeMode, Continuation delegate) {
        super(new CancellableContinuationImpl(delegate, resumeMode));
    }

    public void v() {
        ((CancellableContinuationImpl) continuation).initCancellability();
    }

    public Object t() {
        return ((CancellableContinuationImpl) continuation).getResult();
    }
}
