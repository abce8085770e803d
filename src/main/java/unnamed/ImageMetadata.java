package unnamed;

import kotlin.Pair;

/**
 * What file properties show of an image: its size in pixels, and where it was taken, as latitude
 * and longitude, when it says.
 */
public final class ImageMetadata {
    public final int width;
    public final int height;
    public final Pair<Double, Double> location;

    public ImageMetadata(int width, int height, Pair<Double, Double> location) {
        this.width = width;
        this.height = height;
        this.location = location;
    }
}
