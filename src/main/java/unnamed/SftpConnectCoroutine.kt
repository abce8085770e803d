package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 2 reads the text editor's file again, as BackgroundWorkCoroutine's case 18 starts it.
 */
class SftpConnectCoroutine(
    val viewModel: ConfigViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ImageActionCoroutine().loadConfigContent(viewModel, scope, viewModel.pathState.getState() as FileItem2)
    }
}
