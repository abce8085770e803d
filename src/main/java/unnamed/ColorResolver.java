/*
 * Picks the colour to draw with: a nonzero accent as given, otherwise the default colour of the
 * theme's primary colour.
 */
package unnamed;

import android.content.Context;

public final class ColorResolver {
    private ColorResolver() {
    }

    // 0 stands for the theme's own primary colour.
    public static int resolve(Context context, int accentColor) {
        if (accentColor != 0) {
            return accentColor;
        }
        return UiUtils.resolveColorStateList(context, android.R.attr.colorPrimary).getDefaultColor();
    }
}
