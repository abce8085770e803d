package unnamed

import androidx.fragment.app.Fragment
import kotlinx.coroutines.coroutineScope

// Runs block each time the fragment starts, cancelling it when the fragment stops: Lifecycle's
// repeatOnLifecycle(STARTED), as FilePropertyCoroutine's kind 3 runs it.
suspend fun launchLoadUI(fragment: Fragment, block: hl1) = coroutineScope {
    ImageActionCoroutine().showFileProperties(fragment.lifecycle, block, this)
}
