package unnamed

import com.dravenex.hfiles.R
import com.dravenex.hfiles.storage.EditSftpServerFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the SFTP form's runs: id 0 its connection test, id 1 the connection tried before saving,
 * which saves the server and closes the form once it works.
 */
class LoadSftpAction(val fragment: EditSftpServerFragment, val id: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (id != 0) {
            fragment.onSaveState(value)
            return
        }
        if (value is SuccessResult || value is FailureResult) {
            SftpServerRegistry.unregister(fragment.testServer)
        }
        fragment.showState(fragment.viewModel.connectionTestState, value, fragment.getString(R.string.storage_edit_test_success))
    }
}
