package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge

// Kind 1: the values of all the flows, as each comes.
class ZipFlows(val flows: Array<ArchiveCheck>, val kind: Int) : ArchiveCheck {
    override val flow: Flow<Any?> = flows.map { it.flow }.merge()
}
