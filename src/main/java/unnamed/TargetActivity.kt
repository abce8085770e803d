package unnamed

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import rikka.shizuku.Shizuku

/**
 * Gets the Shizuku file service on the user's behalf: asks for Shizuku's permission where it is not
 * granted yet, binds the service, hands it (or null when refused) to the waiting callback and
 * finishes.
 */
class TargetActivity : ComponentActivity() {
    companion object {
        @JvmField
        @Volatile
        var callback: ActivityResultCallback<Any?>? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            val granted = Shizuku.checkSelfPermission() == android.content.pm.PackageManager.PERMISSION_GRANTED ||
                ShizukuServiceBinder(3).invokeSuspend() == true
            val service = if (granted) ShizukuServiceBinder(1).invokeSuspend() else null
            callback?.onActivityResult(service)
            callback = null
            finish()
        }
    }
}
