package unnamed;

import kotlin.Pair;

/**
 * What file properties show of a video: its length, size in pixels, and where it was taken, as
 * latitude and longitude, when it says.
 */
public final class VideoMetadata {
    public final long durationMillis;
    public final int width;
    public final int height;
    public final Pair<Float, Float> location;

    public VideoMetadata(long durationMillis, int width, int height, Pair<Float, Float> location) {
        this.durationMillis = durationMillis;
        this.width = width;
        this.height = height;
        this.location = location;
    }
}
