/*
 * Listener on a tiled SubsamplingScaleImageView. When the image is ready it fades the view in, and
 * on a load error it prints the stack trace and shows the error through the page binding.
 */
package unnamed;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

/**
 * Fades a tiled image in once it is ready, or shows why it could not load.
 */
public final class ImageEventListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
    public final SubsamplingScaleImageView view;
    public final ImageViewerFragment owner;
    public final ImagePageBinding binding;

    public ImageEventListener(SubsamplingScaleImageView view, ImageViewerFragment owner, ImagePageBinding binding) {
        this.view = view;
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public void onReady() {
        // Only the target alpha is set, so a fade is visible only if the view was made transparent
        // before loading.
        view.animate().alpha(1f).setDuration(view.getResources().getInteger(android.R.integer.config_shortAnimTime));
    }

    @Override
    public void onImageLoadError(Exception e) {
        e.printStackTrace();
        ImageViewerFragment.showError(binding, e);
    }
}
