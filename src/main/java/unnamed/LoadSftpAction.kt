package unnamed

import com.dravenex.hfiles.R
import com.dravenex.hfiles.storage.EditSftpServerFragment
import com.dravenex.hfiles.storage.Storage
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the SFTP form's runs: id 0 its connection test, id 1 the connection tried before saving,
 * which saves the server and closes the form once it works.
 */
class LoadSftpAction(val fragment: EditSftpServerFragment, val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val holder = fragment.viewModel
        if (id == 0) {
            fragment.showState(holder.connectionTestState, value, fragment.getString(R.string.storage_edit_test_success))
        } else if (value is SuccessResult) {
            StorageSettings.put(value.value as Storage)
            holder.saveState.setValue(PendingResult())
            fragment.dismiss()
        } else {
            fragment.showState(holder.saveState, value, null)
        }
    }
}
