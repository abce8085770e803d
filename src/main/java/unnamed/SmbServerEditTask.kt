/*
 * Collects the server holder's serverState flow into a FragmentFlowCollector tagged 1, inside
 * runWithLifecycle for the fragment.
 */
package unnamed

import com.dravenex.hfiles.storage.EditSmbServerFragment

class SmbServerEditTask(
    val fragment: EditSmbServerFragment,
) {
    /**
     * 此函数用于收集视图模型中的数据流
     *
     */
    suspend operator fun invoke() {
        runWithLifecycle(fragment) {
            fragment.serverHolder.serverState.collect(
                FragmentFlowCollector(fragment, 1)
            )
        }
    }
}
