package unnamed

import com.dravenex.hfiles.viewer.text.TextEditorFragment

// Each stage collects a state flow of the view model for as long as the coroutine lives.
suspend fun TextEditorFragment.loadStage0() {
    with(TextEditorEventHandler(fragment = this@loadStage0, id = 0)) {
        // Inside with, this is the handler, so the handler itself is the collector and the
        // fragment reaches it through the labelled this.
        viewModel.loadFlow.collect(this)
    }
}

suspend fun TextEditorFragment.loadStage1() {
    with(TextEditorEventHandler(fragment = this@loadStage1, id = 1)) {
        viewModel.saveFlow.collect(this)
    }
}

suspend fun TextEditorFragment.loadStage2() {
    with(TextEditorEventHandler(fragment = this@loadStage2, id = 2)) {
        viewModel.observable.collect(this)
    }
}

suspend fun TextEditorFragment.loadStage3() {
    with(TextEditorEventHandler(fragment = this@loadStage3, id = 3)) {
        // Collects the same loadFlow as stage 0, so only the id 3 tells the two handlers apart.
        viewModel.loadFlow.collect(this)
    }
}

suspend fun TextEditorFragment.loadStage4() {
    with(TextEditorEventHandler(fragment = this@loadStage4, id = 4)) {
        viewModel.observableError.collect(this)
    }
}

suspend fun TextEditorFragment.loadBackground() {
    launchLoadUI(this, BackgroundWorkCoroutine(this, null, 16))
}
