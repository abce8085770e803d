/*
 * Passes calls straight through to AppCompat's ThemeUtils for theme colours and the theme check.
 * It also holds shared state arrays for building colour state lists.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ThemeUtils;

public final class TintHelper {
    /**
     * The negated attribute matches a view whose enabled state is off. EMPTY_STATES matches any
     * state, so it belongs last in a state list.
     */
    public static final int[] DISABLED_STATES = {-android.R.attr.state_enabled};
    public static final int[] FOCUSED_STATES = {android.R.attr.state_focused};
    public static final int[] PRESSED_STATES = {android.R.attr.state_pressed};
    public static final int[] CHECKED_STATES = {android.R.attr.state_checked};
    public static final int[] EMPTY_STATES = new int[0];

    private TintHelper() {
    }

    /**
     * Logs an error when the view's theme is not an AppCompat one.
     */
    public static void checkAppCompatTheme(Context context, View view) {
        // ThemeUtils takes the view first, so the arguments are swapped relative to this method.
        ThemeUtils.checkAppCompatTheme(view, context);
    }

    public static int themeAttrColor(Context context, int attr) {
        return ThemeUtils.getThemeAttrColor(context, attr);
    }

    public static int disabledThemeAttrColor(Context context, int attr) {
        return ThemeUtils.getDisabledThemeAttrColor(context, attr);
    }

    public static ColorStateList themeAttrColorStateList(Context context, int attr) {
        return ThemeUtils.getThemeAttrColorStateList(context, attr);
    }
}
