/*
 * Collects the dialog view model's observable flow into a FragmentFlowCollector tagged 3, run
 * inside runWithLifecycle for the fragment.
 */
package unnamed

import com.dravenex.hfiles.filejob.FileJobErrorDialogFragment

class FileJobErrorDialogTask(
    val fragment: FileJobErrorDialogFragment,
) {
    /**
     * 此函数用于收集对话框视图模型中的数据流
     *
     */
    suspend operator fun invoke() {
        runWithLifecycle(
            fragment
        ) {
            fragment.viewModel.observable.flow.collect(
                FragmentFlowCollector(fragment, 3)
            )
        }
    }
}
