package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function1;

/**
 * A value kept in the app's default shared preferences under one key, as its string form; null
 * while the key holds nothing.
 */
public class StoredValue extends MutableValue {
    public final String key;
    public final Function1<String, Object> parse;

    public StoredValue(String key, Function1<String, Object> parse) {
        super(read(key, parse));
        this.key = key;
        this.parse = parse;
    }

    public static SharedPreferences preferences() {
        Context context = ScalarMultiplier.getApplication();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static Object read(String key, Function1<String, Object> parse) {
        String stored = preferences().getString(key, null);
        return stored != null ? parse.invoke(stored) : null;
    }
}
