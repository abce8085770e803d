/*
 * Coil request listener for an image viewer page. On failure it prints the throwable's stack
 * trace, then passes the throwable and errorBinding to ImageViewerFragment.showError so the page
 * reports the cause.
 */
package unnamed;

import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

import coil.request.ErrorResult;
import coil.request.ImageRequest;

/**
 * Shows why an image that Coil loads could not load.
 */
public final class ImageCallback implements ImageRequest.Listener {
    public final ImageViewerFragment owner;
    public final ImagePageBinding binding;
    public final ImagePageBinding errorBinding;

    public ImageCallback(ImageViewerFragment owner, ImagePageBinding binding, ImagePageBinding errorBinding) {
        this.owner = owner;
        this.binding = binding;
        this.errorBinding = errorBinding;
    }

    @Override
    public void onError(ImageRequest request, ErrorResult result) {
        result.getThrowable().printStackTrace();
        ImageViewerFragment.showError(errorBinding, result.getThrowable());
    }
}
