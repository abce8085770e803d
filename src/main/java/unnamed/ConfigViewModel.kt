/*
 * Keeps a file's path, raw content, encoding, text, loading flag and error as state flows, and
 * starts loader coroutines in the view-model scope while it is built. readContent moves
 * contentState through loading to success or failure.
 */
package unnamed

import android.os.Parcelable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.nio.charset.StandardCharsets
import java.util.concurrent.CancellationException

class ConfigViewModel(path: FileItem2) : ServerCreator() {
    @JvmField
    var pendingA: Job? = null
    @JvmField
    var pendingB: Job? = null
    @JvmField
    var savedParcelable: Parcelable? = null

    @JvmField
    val pathState: StateSlotFlow = FloatUtils.stateOf(path)
    @JvmField
    val pathFlow: ObservableHolder = ObservableHolder(pathState)

    @JvmField
    val contentState: StateSlotFlow = FloatUtils.stateOf(LoadingState(null))

    /**
     * Kotlin runs initializers in declaration order, so this launch happens while the encoding,
     * text, loading and error fields are still unset.
     */
    init {
        ViewModelUtils.scopeOf(this).launch(block = ConfigStateTask(this, null, 0))
    }

    @JvmField
    val encodingState: StateSlotFlow = FloatUtils.stateOf(StandardCharsets.UTF_8)

    @JvmField
    val textState: StateSlotFlow = FloatUtils.stateOf(LoadingState(null))
    @JvmField
    val textFlow: ObservableHolder = ObservableHolder(textState)

    init {
        ViewModelUtils.scopeOf(this).launch(block = ViewModelTask(this, null, 6))
    }

    @JvmField
    val loadingState: StateSlotFlow =
        FloatUtils.stateOf(java.lang.Boolean.FALSE)

    @JvmField
    val errorState: StateSlotFlow = FloatUtils.stateOf(PendingResult())
    @JvmField
    val errorFlow: ObservableHolder = ObservableHolder(errorState)

    suspend fun readContent(file: FileItem2) {
        // Marks loading while keeping whatever value the previous outcome held.
        contentState.setState(ViewModelUtils.toLoading(contentState.getState() as Outcome))
        try {
            val data = withContext(Dispatchers.IO, ServerListTask(file, 1)) as ByteArray
            // Drops the bytes if the coroutine was cancelled during the read.
            coroutineContext.ensureActive()
            contentState.setState(Success(data))
        } catch (ce: CancellationException) {
            ce.printStackTrace()
        } catch (err: Exception) {
            // A failed read keeps the previous value alongside the error.
            val state = contentState.getState() as Outcome
            contentState.setState(Failure(state.value(), err))
        }
    }
}
