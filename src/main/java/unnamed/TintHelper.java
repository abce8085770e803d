package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.ThemeUtils;

public final class TintHelper {
    private TintHelper() {
    }

    /**
     * Logs an error when the view's theme is not an AppCompat one.
     */
    public static void checkAppCompatTheme(Context context, View view) {
        ThemeUtils.checkAppCompatTheme(view, context);
    }
}
