package unnamed;

import com.dravenex.hfiles.R;

/**
 * A colour the user can theme the app with; COLOR_PRIMARY is the theme's own, drawn in the liquid
 * style.
 */
public enum ThemeColor {
    COLOR_PRIMARY(R.color.color_primary);

    public final int colorRes;

    ThemeColor(int colorRes) {
        this.colorRes = colorRes;
    }
}
