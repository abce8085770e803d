/*
 * Immutable video dimensions with rotation and pixel aspect ratio, written to and read back from a
 * Bundle. The keys are the numbers 0 to 3 in base 36, so they are "0" to "3". CREATOR rebuilds an
 * instance, with defaults matching DEFAULT (ratio 1, all else 0), so an empty Bundle yields a
 * value equal to DEFAULT. toBundle writes all four fields under the same keys, so the two
 * round-trip. equals and hashCode both cover all four fields.
 */
package unnamed;

import android.os.Bundle;

public final class VideoSize
        implements Bundleable {
    public static final VideoSize DEFAULT;
    public static final String HEIGHT_KEY;
    public static final BundleMapper CREATOR;
    public static final String ROTATION_KEY;
    public static final String WIDTH_KEY;
    public static final String PIXEL_RATIO_KEY;
    public final int height;

    static {
        // Built before the keys are set, which is fine because the constructor never reads them.
        DEFAULT = new VideoSize(1.0f, 0, 0, 0);
        int init = MathUtil.initValue;
        WIDTH_KEY = Integer.toString(0, 36);
        HEIGHT_KEY = Integer.toString(1, 36);
        ROTATION_KEY = Integer.toString(2, 36);
        PIXEL_RATIO_KEY = Integer.toString(3, 36);
        // Any missing key falls back to the DEFAULT field value.
        CREATOR = bundle -> new VideoSize(bundle.getFloat(PIXEL_RATIO_KEY, 1.0f), bundle.getInt(WIDTH_KEY, 0),
                bundle.getInt(HEIGHT_KEY, 0), bundle.getInt(ROTATION_KEY, 0));
    }

    public final int width;
    public final int unappliedRotationDegrees;
    public final float pixelWidthHeightRatio;

    /**
     * The ratio comes first here, unlike the field order, so callers must pass it before width.
     */
    public VideoSize(float f, int width, int height, int unappliedRotationDegrees) {
        this.width = width;
        this.height = height;
        this.unappliedRotationDegrees = unappliedRotationDegrees;
        this.pixelWidthHeightRatio = f;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            boolean result;
            if (o instanceof VideoSize) {
                VideoSize other = (VideoSize) o;
                if (this.width == other.width && this.height == other.height &&
                        this.unappliedRotationDegrees == other.unappliedRotationDegrees) {
                    // The float ratio is compared with == only after all three ints match.
                    if (this.pixelWidthHeightRatio == other.pixelWidthHeightRatio) {
                        result = true;
                        return result;
                    }
                }
            }

            result = false;
            return result;
        }
    }

    @Override
    public final int hashCode() {
        // The seed 217 is 31 times 7. For 1920x1080, rotation 0 and ratio 1.0 (bits 1065353216),
        // the steps are 2137, 67327, 2087137, then 64701247 plus the ratio bits, which gives
        // 1130054463.
        int result = 217 + width;
        result = 31 * result + height;
        result = 31 * result + unappliedRotationDegrees;
        result = 31 * result + Float.floatToRawIntBits(pixelWidthHeightRatio);
        return result;
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(WIDTH_KEY, this.width);
        bundle.putInt(HEIGHT_KEY, this.height);
        bundle.putInt(ROTATION_KEY, this.unappliedRotationDegrees);
        bundle.putFloat(PIXEL_RATIO_KEY, this.pixelWidthHeightRatio);
        return bundle;
    }
}
