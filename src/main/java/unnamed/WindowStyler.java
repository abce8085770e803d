package unnamed;

import android.graphics.Color;
import android.view.Window;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public final class WindowStyler {
    private WindowStyler() {
    }

    /**
     * Draws the content behind transparent system bars (the screen pads itself from the insets),
     * with bar icons that stay readable on the window's background.
     */
    public static void apply(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        int background = UiUtils.resolveColorStateList(window.getContext(), android.R.attr.colorBackground).getDefaultColor();
        boolean light = ColorUtils.calculateLuminance(background) > 0.5d;
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        if (controller != null) {
            controller.setAppearanceLightStatusBars(light);
            controller.setAppearanceLightNavigationBars(light);
        }
    }
}
