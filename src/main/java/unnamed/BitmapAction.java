package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

/**
 * A dialog button's action on the bitmap that the dialog shows; kind 9, the compress dialog's
 * cancel, the one here, releases it.
 */
public final class BitmapAction implements DialogInterface.OnClickListener {
    public final Bitmap bitmap;

    public BitmapAction(Bitmap bitmap, byte kind) {
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        bitmap.recycle();
    }
}
