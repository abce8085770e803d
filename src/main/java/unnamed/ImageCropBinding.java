/*
 * Looks up the crop screen's views once from the inflated root and keeps them. Each is typed only
 * as View.
 */
package unnamed;

import android.view.View;

/**
 * The views of image_crop_activity that the crop screen works with.
 */
public final class ImageCropBinding {
    public final View root;
    public final View imageView;
    public final View cropOverlay;
    public final View cropSizeText;
    public final View saveCopySwitch;
    public final View progressBar;
    public final View saveButton;

    public ImageCropBinding(View root) {
        this.root = root;
        // findViewById returns null for an id the layout lacks, so any of these fields may be
        // null.
        imageView = root.findViewById(com.dravenex.hfiles.R.id.imageView);
        cropOverlay = root.findViewById(com.dravenex.hfiles.R.id.cropOverlay);
        cropSizeText = root.findViewById(com.dravenex.hfiles.R.id.cropSizeText);
        saveCopySwitch = root.findViewById(com.dravenex.hfiles.R.id.saveCopySwitch);
        progressBar = root.findViewById(com.dravenex.hfiles.R.id.progressBar);
        saveButton = root.findViewById(com.dravenex.hfiles.R.id.saveButton);
    }
}
