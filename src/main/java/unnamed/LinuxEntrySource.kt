package unnamed

import kotlin.coroutines.Continuation

// Lists its entries in the background into the callback, which resumes continuation at the end.
interface LinuxEntrySource {
    fun enqueue(force: Boolean, continuation: Continuation<Unit>, callback: LinuxEntryCallback)
}
