package unnamed;

import android.graphics.Bitmap;

import kotlin.Pair;

/**
 * Converts an image to format, at quality 10 to 100 where the format has one.
 */
public final class ConvertEdit implements ImageEditOptions {
    public final ImageFormat format;
    public final int quality;

    public ConvertEdit(ImageFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Override
    public Object invoke(Object bitmap) {
        return new Pair(format, ImageUtils.encodeBitmap((Bitmap) bitmap, format, quality));
    }
}
