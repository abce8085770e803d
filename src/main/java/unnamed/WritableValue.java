/*
 * Saves the value's toString text under key in the preferences, then sets the held value; the text
 * saved is what parse must read back.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public class WritableValue extends StoredValue {
    public WritableValue(String key, Function1<String, Object> parse) {
        super(key, parse);
    }

    public void updateValue(Object value) {
        preferences().edit().putString(key, value.toString()).apply();
        setValue(value);
    }
}
