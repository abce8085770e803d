/*
 * Chooses theme-specific resources and system bar colours from the current theme preference.
 * getLiquidResourceId finds a sibling resource whose name extends the given one with a theme
 * suffix. createSystemBarStyle paints the window's status bar and background for the theme and
 * dark mode, then returns the colours it chose so callers can style the remaining bars. Both treat
 * ThemeColor.COLOR_PRIMARY as the Liquid look and any other value as a colour theme.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.dravenex.hfiles.R;

import java.util.LinkedHashMap;

public abstract class LiquidTheme {
  public static final LinkedHashMap cache = new LinkedHashMap<>();

  public static int getLiquidResourceId(int resourceId, Activity activity) {
    Resources resources = activity.getResources();
    // The full name has the form package:type/entry, so appending a suffix such as .Liquid names a
    // sibling resource that getIdentifier can find without a separate type or package.
    String resourceName = resources.getResourceName(resourceId);
    ObservableValue theme = HttpContext.themePreference;
    if (FloatUtils.currentValue(theme) == ThemeColor.COLOR_PRIMARY) {
      int id = resources.getIdentifier(resourceName + ".Liquid", null, null);
      // getIdentifier returns 0 when no resource has that name, which lets the lookup fall
      // through.
      if (id != 0) {
        return id;
      }
    }
    // Reached for colour themes, and for the Liquid theme when no .Liquid variant exists. The
    // suffix is the entry name of the theme's colour resource. If that is also missing, the
    // original id is returned.
    int id2 = resources.getIdentifier(
            resourceName + "." + resources.getResourceEntryName(((ThemeColor) theme.getValue()).colorRes), null, null);
    if (id2 != 0) {
      return id2;
    }
    return resourceId;
  }

  public static SystemBarStyle createSystemBarStyle(AppCompatActivity activity) {
    ObservableValue theme = HttpContext.themePreference;
    boolean isMonochrome = FloatUtils.currentValue(theme) == ThemeColor.COLOR_PRIMARY;
    boolean isDarkMode = ((activity.getResources().getConfiguration().uiMode &
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
    Window window = activity.getWindow();
    // getDecorView installs the window's decor view if it does not exist yet.
    window.getDecorView();
    SystemBarsController controller;
    int i = Build.VERSION.SDK_INT;
    // The controller implementation is chosen by API level: 35 and above, 30 and above, 26 and
    // above, and older.
    if (i >= 35) {
      controller = new SystemBarsController35(window);
    } else if (i >= 30) {
      controller = new SystemBarsController30(window);
    } else if (i >= 26) {
      controller = new SystemBarsController26(window);
    } else {
      controller = new SystemBarsControllerLegacy(window);
    }

    if (isMonochrome) {
      int statusBarColor = activity.getColor(
              isDarkMode ? R.color.liquid_app_bar_surface_dark : R.color.liquid_app_bar_surface_light);
      window.setStatusBarColor(statusBarColor);
      // In the Liquid look, light mode means a light status bar surface, so dark status icons are
      // requested.
      boolean isLightBackground = !isDarkMode;
      controller.setLightStatusBars(isLightBackground);

      int backgroundResId =
              isDarkMode ? R.drawable.liquid_background_dark : R.drawable.liquid_background_light;
      Drawable backgroundDrawable = activity.getDrawable(backgroundResId);
      window.getDecorView()
              .setBackground(backgroundDrawable);

      // These returned colours follow dark mode: white foreground on dark, and dark grey-blue on
      // light.
      int backgroundColor = isDarkMode ? Color.WHITE : 0xFF1A1A24;
      int navControlsColor = isDarkMode ? 0xCCFFFFFF : 0xFF64748B;
      int scrimColor = isDarkMode ? 0x33FFFFFF : Color.WHITE;
      return new SystemBarStyle(true, isDarkMode, statusBarColor, backgroundColor, navControlsColor, scrimColor,
              isLightBackground);
    } else {
      int statusBarColor = isDarkMode ? activity.getColor(R.color.color_app_bar_surface_dark)
              : Colors.resolve(activity, ((ThemeColor) theme.getValue()).colorRes);
      // A status bar colour with luminance above 0.5 counts as light, and this choice, not dark
      // mode, sets the returned foreground colours.
      boolean isLightBackground = Rgb.luminance(statusBarColor) > 0.5d;
      window.setStatusBarColor(statusBarColor);
      controller.setLightStatusBars(isLightBackground);

      // The window background uses fixed near-black or near-white values instead of a drawable.
      window.getDecorView().setBackgroundColor(isDarkMode ? 0xFF121212 : 0xFFF8FAFC);
      int backgroundColor = isLightBackground ? 0xFF1A1A24 : Color.WHITE;
      int navControlsColor = isLightBackground ? 0xFF475569 : 0xCCFFFFFF;
      int scrimColor = isLightBackground ? 0x1F000000 : 0x33FFFFFF;
      return new SystemBarStyle(false, isDarkMode, statusBarColor, backgroundColor, navControlsColor, scrimColor,
              isLightBackground);
    }
  }
}
