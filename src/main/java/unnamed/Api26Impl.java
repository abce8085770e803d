/*
 * Wraps View.setTooltipText, which exists only from API 26, so callers must check the level first.
 */
package unnamed;

import android.view.View;

import androidx.annotation.RequiresApi;

@RequiresApi(26)
public final class Api26Impl {
    private Api26Impl() {
    }

    public static void setTooltipText(View view, CharSequence tooltipText) {
        view.setTooltipText(tooltipText);
    }
}
