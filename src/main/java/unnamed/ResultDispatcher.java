/*
 * Delivers a finished Coil image request to its target: the constructor stores both, and dispatch
 * calls onSuccess or onError with the result's drawable.
 */
package unnamed;

import coil.request.ErrorResult;
import coil.request.ImageResult;
import coil.request.SuccessResult;
import coil.target.Target;

public final class ResultDispatcher implements Dispatchable {
    public final ImageResult result;
    public final Target target;

    public ResultDispatcher(Target target, ImageResult imageResult) {
        this.target = target;
        this.result = imageResult;
    }

    @Override
    public final void dispatch() {
        ImageResult imageResult = this.result;
        if (imageResult instanceof SuccessResult) {
            this.target.onSuccess(((SuccessResult) imageResult).getDrawable());
        } else if (imageResult instanceof ErrorResult) {
            this.target.onError(((ErrorResult) imageResult).getDrawable());
        } else {
            // Any ImageResult that is neither a success nor an error goes to Checks.unreachable.
            Checks.unreachable();
        }
    }
}
