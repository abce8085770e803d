package unnamed

import com.dravenex.hfiles.viewer.text.TextEditorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// Each stage collects a state flow of the view model for as long as the coroutine lives.
suspend fun TextEditorFragment.loadStage0() {
    with(TextEditorEventHandler(this@loadStage0, 0)) {
        // Inside with, this is the handler, so the handler itself is the collector and the
        // fragment reaches it through the labelled this.
        viewModel.loadingState.apply(this)
    }
}

suspend fun TextEditorFragment.loadStage1() {
    with(TextEditorEventHandler(this@loadStage1, 1)) {
        viewModel.encodingState.apply(this)
    }
}

suspend fun TextEditorFragment.loadStage2() {
    with(TextEditorEventHandler(this@loadStage2, 2)) {
        viewModel.textFlow.apply(this)
    }
}

suspend fun TextEditorFragment.loadStage3() {
    with(TextEditorEventHandler(this@loadStage3, 3)) {
        // Collects the same loadingState as stage 0, so only the id 3 tells the two handlers apart.
        viewModel.loadingState.apply(this)
    }
}

suspend fun TextEditorFragment.loadStage4() {
    with(TextEditorEventHandler(this@loadStage4, 4)) {
        viewModel.errorFlow.apply(this)
    }
}

suspend fun TextEditorFragment.loadBackground() {
    launchLoadUI(this, BackgroundWorkCoroutine(this, null, 16))
}

// The load of one stage, as BackgroundWorkCoroutine's case 16 starts it.
class TextEditorLoadCoroutine(
    val fragment: TextEditorFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val stage: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = when (stage.toInt()) {
        0 -> fragment.loadStage0()
        1 -> fragment.loadStage1()
        2 -> fragment.loadStage2()
        3 -> fragment.loadStage3()
        else -> fragment.loadStage4()
    }
}
