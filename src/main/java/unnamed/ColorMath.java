package unnamed;

import androidx.core.graphics.ColorUtils;

/**
 * Colour arithmetic of androidx.core, for the copied AppCompat code.
 */
public final class ColorMath {
    private ColorMath() {
    }

    // The foreground drawn over the background.
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
