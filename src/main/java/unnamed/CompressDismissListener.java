package unnamed;

import android.content.DialogInterface;
import android.graphics.Bitmap;

/**
 * Releases the compress dialog's bitmap however the dialog closes.
 */
public final class CompressDismissListener implements DialogInterface.OnDismissListener {
    public final Bitmap bitmap;

    public CompressDismissListener(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        bitmap.recycle();
    }
}
