package unnamed;

import android.graphics.Bitmap;

import kotlin.Pair;

/**
 * Scales an image to width by height, kept in the format of its file.
 */
public final class ResizeEdit implements ImageEditOptions {
    public final int width;
    public final int height;
    public final FileItem2 file;

    public ResizeEdit(int width, int height, FileItem2 file) {
        this.width = width;
        this.height = height;
        this.file = file;
    }

    @Override
    public Object invoke(Object bitmap) {
        ImageFormat format = ImageFormat.fromPath(file);
        return new Pair(format, ImageUtils.encodeBitmap(Bitmap.createScaledBitmap((Bitmap) bitmap, width, height, true), format, 95));
    }
}
