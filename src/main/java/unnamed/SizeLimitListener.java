package unnamed;

import android.graphics.ImageDecoder;
import android.util.Size;

/**
 * Has ImageDecoder scale an image down so that neither side passes maxSize; kinds 0 (a file) and 1
 * (bytes in memory) do the same.
 */
public final class SizeLimitListener implements ImageDecoder.OnHeaderDecodedListener {
    public final byte kind;
    public final int maxSize;

    public SizeLimitListener(byte kind, int maxSize) {
        this.kind = kind;
        this.maxSize = maxSize;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        Size size = info.getSize();
        int longest = Math.max(size.getWidth(), size.getHeight());
        if (longest > maxSize) {
            float scale = (float) maxSize / longest;
            decoder.setTargetSize(Math.max(1, Math.round(size.getWidth() * scale)), Math.max(1, Math.round(size.getHeight() * scale)));
        }
    }
}
