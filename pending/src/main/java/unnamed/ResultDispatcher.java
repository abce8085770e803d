package unnamed;

/**
 * Delivers a finished image result to its target, picking the success or error callback from the
 * result's type.
 */
public final class ResultDispatcher implements Dispatchable {
    public final ImageResult result;
    public final ImageTarget target;

    public ResultDispatcher(ImageTarget target, ImageResult imageResult) {
        this.target = target;
        this.result = imageResult;
    }

    @Override
    public final void dispatch() {
        ImageResult imageResult = this.result;
        if (imageResult instanceof SuccessResult) {
            this.target.onSuccess(((SuccessResult) imageResult).image);
        } else if (imageResult instanceof ErrorResult) {
            this.target.onError(((ErrorResult) imageResult).image);
        } else {
            // Any other result type is treated as impossible.
            Checks.unreachable();
        }
    }
}
