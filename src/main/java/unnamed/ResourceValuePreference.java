/*
 * Reads and writes one typed preference value, with valueType choosing the type: 0 boolean, 1 int,
 * 2 a resource id stored as its resource name, and anything else a String. getResourceValue reads
 * the matching value from the app's resources through ScalarMultiplier.getAppContext().
 * readFromPreferences and writeToPreferences convert between that value and its stored form. The
 * repeated getClass() calls throw NullPointerException as soon as an argument is null.
 */
package unnamed;

import android.content.SharedPreferences;

public final class ResourceValuePreference
        extends PreferenceProperty {
    /**
     * Shared selector for all three switch methods; any value outside 0 to 2 takes the String
     * branch.
     */
    public final byte valueType;

    public ResourceValuePreference(byte b, int i, int j, String key, String s) {
        super(i, j, key, s);
        this.valueType = b;
    }

    /**
     * Passes a null key and s to the superclass, then calls initialize(), which the other
     * constructor does not call.
     */
    public ResourceValuePreference(int i, int j, byte b) {
        super(i, j, null, null);
        this.valueType = b;
        initialize();
    }

    @Override
    public final Object getResourceValue(int key) {
        switch (this.valueType) {
            default:
                // Default branch: key is used as a string resource id, and the string it names is
                // returned.
                String string = ScalarMultiplier.getAppContext().getString(key);
                string.getClass();
                return string;
            case 0:
                boolean bool = ScalarMultiplier.getAppContext().getResources().getBoolean(key);
                return bool;
            case 1:
                int i = ScalarMultiplier.getAppContext().getResources().getInteger(key);
                return i;
            case 2:
                // For resource-id preferences the value is the id itself, with no lookup.
                return key;
        }
    }

    @Override
    public final Object readFromPreferences(SharedPreferences sp, String key, Object defaultValue) {
        switch (this.valueType) {
            default:
                // The cast throws ClassCastException if defaultValue is not a String, and a null
                // default fails the check below.
                String paramString1 = (String) defaultValue;
                sp.getClass();
                key.getClass();
                paramString1.getClass();
                String str = sp.getString(key, paramString1);
                str.getClass();
                return str;
            case 0:
                // Unboxing a null default throws NullPointerException.
                boolean bool = (Boolean) defaultValue;
                sp.getClass();
                key.getClass();
                bool = sp.getBoolean(key, bool);
                return bool;
            case 1:
                // Accepts any Number, so a Long default is narrowed to int.
                int i = ((Number) defaultValue).intValue();
                sp.getClass();
                key.getClass();
                i = sp.getInt(key, i);
                return i;
            case 2:
                int j = ((Number) defaultValue).intValue();
                sp.getClass();
                key.getClass();
                // The stored string is a full resource name; getIdentifier, given a null default
                // type and the app package, resolves it back to an id.
                String resourceValue = sp.getString(key, null);
                if (resourceValue != null) {
                    int resId = ScalarMultiplier.getAppContext().getResources().getIdentifier(resourceValue, null, ScalarMultiplier.getAppContext().getPackageName());
                    // getIdentifier returns 0 when no resource matches, so an unknown or stale
                    // name falls back to the default id.
                    if (resId != 0) {
                        j = resId;
                    }
                }
                return j;
        }
    }

    @Override
    public final void writeToPreferences(SharedPreferences preferences, String key, Object value) {
        switch (this.valueType) {
            default:
                String s1 = (String) value;
                preferences.getClass();
                key.getClass();
                s1.getClass();
                SharedPreferences.Editor edit = preferences.edit();
                edit.getClass();
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                edit.putString(key, s1).apply();
                return;
            case 0:
                boolean bool = (Boolean) value;
                preferences.getClass();
                key.getClass();
                SharedPreferences.Editor edit2 = preferences.edit();
                edit2.getClass();
                edit2.putBoolean(key, bool).apply();
                return;
            case 1:
                int i = ((Number) value).intValue();
                preferences.getClass();
                key.getClass();
                SharedPreferences.Editor edit3 = preferences.edit();
                edit3.getClass();
                edit3.putInt(key, i).apply();
                return;
            case 2:
                int j = ((Number) value).intValue();
                preferences.getClass();
                key.getClass();
                SharedPreferences.Editor edit4 = preferences.edit();
                edit4.getClass();
                // getResourceName throws Resources.NotFoundException if the id does not exist, so
                // value must be a real resource id.
                edit4.putString(key, ScalarMultiplier.getAppContext().getResources().getResourceName(j)).apply();
        }
    }
}
