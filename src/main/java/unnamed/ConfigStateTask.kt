package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The text editor view model's load (kind 0): it reads the file each time the path is set, and a
 * read still running is cancelled first.
 */
class ConfigStateTask(
    private val viewModel: ConfigViewModel,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.pathState.apply(object : StateCollector {
            override suspend fun emit(value: Any?) = read(scope, value as FileItem2)
        })
    }

    // ImageActionCoroutine.loadConfigContent forgets the job once its read is done.
    private fun read(scope: CoroutineScope, path: FileItem2) {
        viewModel.pendingA?.cancel()
        viewModel.pendingA = scope.launch { ImageActionCoroutine().loadConfigContent(viewModel, this, path) }
    }
}
