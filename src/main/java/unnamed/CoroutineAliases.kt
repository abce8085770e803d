package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The short names under which the merged coroutine bodies know Kotlin's coroutine types.
typealias x90 = Continuation<Any?>
typealias fb0 = CoroutineScope
typealias qw1 = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias SendScope = kotlinx.coroutines.channels.ProducerScope<Any?>
typealias FlowEmitter = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias ValueFlow = kotlinx.coroutines.flow.Flow<Any?>
typealias SmbCopyTarget = kotlinx.coroutines.channels.ProducerScope<Any?>
typealias ru = kotlinx.coroutines.channels.BufferOverflow
