package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import kotlin.Pair;

/**
 * Reads an image's width and height without decoding its pixels.
 */
public final class ImageSizeReader {
    public final Context context;
    public final FileItem2 path;

    public ImageSizeReader(Context context, FileItem2 path) {
        this.context = context;
        this.path = path;
    }

    // Null when the file can't be read or isn't an image.
    public Pair<Integer, Integer> size() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream input = FileOps.newInputStream(path)) {
            BitmapFactory.decodeStream(input, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return options.outWidth > 0 && options.outHeight > 0 ? new Pair<>(options.outWidth, options.outHeight) : null;
    }
}
