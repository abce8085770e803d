package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The text editor view model's loads. Kind 0 reads the file each time the path is set; any other
 * kind reads the current path again. A read still running is cancelled first.
 */
class ConfigStateTask(
    private val viewModel: ConfigViewModel,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind.toInt() != 0) {
            read(scope, viewModel.pathState.getState() as FileItem2)
            return
        }
        viewModel.pathState.apply(object : StateCollector {
            override suspend fun emit(value: Any?) = read(scope, value as FileItem2)
        })
    }

    // ImageActionCoroutine.loadConfigContent's role: the job is forgotten once its read is done.
    private fun read(scope: CoroutineScope, path: FileItem2) {
        viewModel.pendingA?.cancel()
        viewModel.pendingA = scope.launch {
            viewModel.readContent(path)
            if (isActive) {
                viewModel.pendingA = null
            }
        }
    }
}
