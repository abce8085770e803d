package unnamed;

/**
 * Told the crop size in the source image's pixels.
 */
public interface CropSizeListener {
    void onCropSizeChanged(int width, int height);
}
