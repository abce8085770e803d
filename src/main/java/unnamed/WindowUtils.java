package unnamed;

import android.content.Intent;
import android.os.Parcelable;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Hands a screen that an intent starts its arguments.
 */
public final class WindowUtils {
    private WindowUtils() {
    }

    // Under their class's name, as putArgs leaves a fragment's.
    public static Intent putArgs(Intent intent, Parcelable args, KClass argsClass) {
        return intent.putExtra(JvmClassMappingKt.getJavaClass(argsClass).getName(), args);
    }
}
