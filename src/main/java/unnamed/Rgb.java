/*
 * Gives a color's relative luminance, from 0 to 1, through ColorUtils.
 */
package unnamed;

import androidx.core.graphics.ColorUtils;

public final class Rgb {
    private Rgb() {
    }

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }
}
