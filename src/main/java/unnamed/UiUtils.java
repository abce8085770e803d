/*
 * Small UI helpers that resolve a theme colour and show a toast.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.widget.Toast;

public final class UiUtils {
    private UiUtils() {
    }

    public static ColorStateList resolveColorStateList(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[] {attr});
        try {
            // Resolved against the context's theme, and null when the attribute has no value. The
            // finally block recycles the array even if reading throws.
            return array.getColorStateList(0);
        } finally {
            array.recycle();
        }
    }

    public static void showMessage(Context context, CharSequence message, int duration) {
        Toast.makeText(context, message, duration).show();
    }
}
