/*
 * Builds explicit intents to the app's screens from Kotlin classes, using the application held by
 * ScalarMultiplier as the context.
 */
package unnamed;

import android.content.Intent;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * Intents for the app's own screens.
 */
public final class ActivityIntents {
    private ActivityIntents() {
    }

    public static Intent createIntent(KClass activityClass) {
        return new Intent(ScalarMultiplier.application, JvmClassMappingKt.getJavaClass(activityClass));
    }
}
