/*
 * Builds an explicit Intent for the given class, using the application context.
 */
package unnamed

import android.content.Intent
import kotlin.reflect.KClass

object IntentFactory {
    @JvmStatic
    fun intentFor(type: KClass<*>): Intent = Intent(ScalarMultiplier.getAppContext(), type.java)
}
