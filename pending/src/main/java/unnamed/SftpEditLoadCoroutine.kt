package unnamed

import com.dravenex.hfiles.storage.EditSftpServerFragment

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
