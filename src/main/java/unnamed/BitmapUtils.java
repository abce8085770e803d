/*
 * Static helpers for playback and images. createMediaItem builds a media3 queue item whose media
 * id and extras carry the file's path, name and video flag. scaleArtwork shrinks oversized
 * embedded pictures, re-encoding them through encodeBitmap. The rest each wrap a single call for
 * screen orientation, flag tests or drawables. The class holds no state, so its methods can be
 * called in any order.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    /**
     * A queue item for the playback service: its id is the file's path, its title the file name
     * without extension until the service has read the file's own metadata.
     */
    public static MediaItem createMediaItem(Context context, FileItem2 file, Uri uri, boolean isVideo) {
        String path = file != null ? file.toString() : "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        String fileName = uri.getLastPathSegment();
        // A URI with no path segments yields null, so a generic name chosen by media kind is used
        // instead.
        if (fileName == null) {
            fileName = isVideo ? "Video" : "Audio";
        }
        Bundle extras = new Bundle();
        extras.putString("hfiles_file_name", fileName);
        extras.putString("hfiles_path_string", path);
        extras.putBoolean("hfiles_is_video", isVideo);
        // Only the last extension is stripped, so a.b.mp3 becomes a.b; dot > 0 keeps a name that
        // starts with a dot, such as .nomedia, whole.
        int dot = fileName.lastIndexOf('.');
        MediaMetadata metadata = new MediaMetadata.Builder()
                .setTitle(dot > 0 ? fileName.substring(0, dot) : fileName)
                .setExtras(extras)
                .build();
        return new MediaItem.Builder().setMediaId(path).setUri(uri).setMediaMetadata(metadata).build();
    }

    /**
     * An embedded picture as queue artwork: pictures larger than 1024 px a side are scaled down by a
     * power of two and encoded again; null when it is no picture.
     */
    public static byte[] scaleArtwork(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Data that can't be decoded leaves the bounds non-positive, which is how input that is no
        // picture is detected.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int size = Math.max(options.outWidth, options.outHeight);
        if (size <= 1024) {
            return data;
        }
        options.inJustDecodeBounds = false;
        // The sample size doubles until the longer side fits. For a 3000 px side, 2 gives 1500,
        // still too large, so 4 is used, giving 750.
        options.inSampleSize = 2;
        while (size / options.inSampleSize > 1024) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) {
            return null;
        }
        byte[] scaled = encodeBitmap(bitmap);
        // The decoded bitmap is needed only for encoding, so its pixels are released at once.
        bitmap.recycle();
        return scaled;
    }

    public static byte[] encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The output is always JPEG at quality 90, so any transparency in the source picture is
        // lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    public static void setOrientation(Activity activity, int orientation) {
        activity.setRequestedOrientation(orientation);
    }

    public static boolean hasFlag(int flags, int flag) {
        // True only when every bit of flag is set in flags; a zero flag always gives true.
        return (flags & flag) == flag;
    }

    public static Drawable loadDrawable(Context context, int id) {
        return AppCompatResources.getDrawable(context, id);
    }
}
