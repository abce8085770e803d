package unnamed;

import android.content.Context;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.R;

public final class TopBarStyles {
    private TopBarStyles() {
    }

    /**
     * Colours of a top bar drawn in place of the action bar: the theme's surface under its
     * on-surface text, with a softer subtitle and a faint primary behind the buttons.
     */
    public static TopBarColors createSystemBarStyle(Context context) {
        int surface = UiUtils.resolveColorStateList(context, R.attr.colorSurface).getDefaultColor();
        int onSurface = UiUtils.resolveColorStateList(context, R.attr.colorOnSurface).getDefaultColor();
        int primary = UiUtils.resolveColorStateList(context, R.attr.colorPrimary).getDefaultColor();
        return new TopBarColors(surface, onSurface, ColorUtils.setAlphaComponent(onSurface, 0xB3),
                ColorUtils.setAlphaComponent(primary, 0x1F));
    }
}
