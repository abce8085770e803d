package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * A setting kept in SharedPreferences. Its key and default come from resources unless given as
 * strings; after initialize() the value follows every change of the preference.
 */
public abstract class PreferenceProperty implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final int keyRes;
    public final int defaultValueRes;
    public String key;
    // The SharedPreferences file; null is the app's default one.
    public final String name;
    public SharedPreferences preferences;
    public Object defaultValue;
    public volatile Object value;

    public PreferenceProperty(int keyRes, int defaultValueRes, String key, String name) {
        this.keyRes = keyRes;
        this.defaultValueRes = defaultValueRes;
        this.key = key;
        this.name = name;
    }

    public final void initialize() {
        Context context = ScalarMultiplier.getApplication();
        if (key == null) {
            key = context.getString(keyRes);
        }
        defaultValue = getResourceValue(defaultValueRes);
        preferences = context.getSharedPreferences(
                name != null ? name : PreferenceManager.getDefaultSharedPreferencesName(context), 0);
        value = readFromPreferences(preferences, key, defaultValue);
        // SharedPreferences keeps listeners weakly; the setting itself lives as long as its holder.
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    public abstract Object getResourceValue(int id);

    public abstract Object readFromPreferences(SharedPreferences preferences, String key, Object defaultValue);

    public abstract void writeToPreferences(SharedPreferences preferences, String key, Object value);

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String changedKey) {
        // A null key means the preferences were cleared.
        if (changedKey == null || changedKey.equals(key)) {
            value = readFromPreferences(preferences, key, defaultValue);
        }
    }
}
