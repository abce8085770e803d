package unnamed;

import android.view.View;

import com.dravenex.hfiles.R;

/**
 * The views of an image viewer page: the view that zooms a whole image, the one that draws a large
 * one in tiles, and the text of a failed load.
 */
public final class ImagePageBinding {
    public final View root;
    public final View photoView;
    public final View largeImageView;
    public final View errorText;

    public ImagePageBinding(View root) {
        this.root = root;
        photoView = root.findViewById(R.id.photoView);
        largeImageView = root.findViewById(R.id.largeImageView);
        errorText = root.findViewById(R.id.errorText);
    }
}
