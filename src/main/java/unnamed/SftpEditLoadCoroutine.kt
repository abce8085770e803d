package unnamed

import com.dravenex.hfiles.storage.EditSftpServerFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Each stage collects a state flow of the view model for as long as the coroutine lives.
suspend fun EditSftpServerFragment.loadStage0() {
    with(LoadSftpAction(fragment = this@loadStage0, id = 0)) {
        // Inside with, this is the action, so the action is the collector; its id tells stage 0
        // from stage 1.
        viewModel.connectionTestState.collect(this)
    }
}

suspend fun EditSftpServerFragment.loadStage1() {
    with(LoadSftpAction(fragment = this@loadStage1, id = 1)) {
        viewModel.saveState.collect(this)
    }
}

suspend fun EditSftpServerFragment.loadBackground() {
    launchLoadUI(this, BackgroundWorkCoroutine(this, null, 2))
}

// The load of one stage, as BackgroundWorkCoroutine's case 2 starts it.
class SftpEditLoadCoroutine(
    val fragment: EditSftpServerFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val stage: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = if (stage.toInt() == 0) fragment.loadStage0() else fragment.loadStage1()
}
