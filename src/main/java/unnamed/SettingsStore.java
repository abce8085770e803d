/*
 * Reads the accent color from the app's default shared preferences into a ThemeSettings and
 * exposes it as a state flow that is seeded once, when the class loads.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The settings the app reads as it runs, kept in its default shared preferences.
 */
public final class SettingsStore {
    public static final String KEY_ACCENT_COLOR = "accent_color";
    /**
     * Built by readThemeSettings during class initialization, so the application must be reachable
     * before this class is first used; nothing in this class updates the flow afterwards.
     */
    public static final MutableStateFlow state = StateFlowKt.MutableStateFlow(readThemeSettings());

    private SettingsStore() {
    }

    public static ThemeSettings readThemeSettings() {
        Context context = ScalarMultiplier.getApplication();
        // The package name plus "_preferences" is the file name Android uses for an app's default
        // shared preferences.
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences",
                Context.MODE_PRIVATE);
        // A missing key yields 0.
        return new ThemeSettings(preferences.getInt(KEY_ACCENT_COLOR, 0));
    }
}
