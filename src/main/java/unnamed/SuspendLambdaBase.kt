// SuspendLambda and Result's raw value are internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Kotlin's suspend lambda with a body that Java can write: resume() gets the result that the body is
 * resumed with as it stands, a failure included.
 */
abstract class SuspendLambdaBase(arity: Int, completion: Continuation<*>?) :
    SuspendLambda(arity, completion as Continuation<Any?>?) {
    abstract fun resume(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = resume(result.value)
}
