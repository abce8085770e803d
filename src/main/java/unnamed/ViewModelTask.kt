package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Kind 6 turns each state of the text editor's file content into the state of its text, decoding
 * the bytes in the view model's charset.
 */
class ViewModelTask(
    private val viewModel: ConfigViewModel,
    completion: Continuation<*>?,
    private val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        check(kind.toInt() == 6) { "Unknown kind $kind" }
        viewModel.contentState.apply(object : StateCollector {
            override suspend fun emit(value: Any?) {
                val text = (viewModel.textState.getState() as Outcome).value()
                viewModel.textState.setState(when (value) {
                    // BackgroundWorkCoroutine's case 17 decodes the bytes.
                    is Success -> Success(withContext(Dispatchers.Default, BackgroundWorkCoroutine(value,
                        viewModel.encodingState.getState(), null, 17) as suspend CoroutineScope.() -> String))
                    is Failure -> Failure(text, value.exception)
                    else -> LoadingState(text)
                })
            }
        })
    }
}
