// SuspendLambda is internal to the Kotlin standard library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda with two variants: variant 0 hands [block] and [input] to the holder's
 * invokable, variant 1 runs the holder's transformer with a [ScopedCollector] bound to
 * the receiving scope.
 */
internal class `SuspendLambda2`<T : Any?> private constructor(
    private val holder: `CoroutineScopeHolder`?,
    private val block: `PasswordHolder`?,
    private var input: T?,
    completion: Continuation<*>?,
    private val variant: Byte
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * Set just before the body is called, so when this continuation is resumed after a suspension,
     * invokeSuspend finishes with Unit instead of running the body again.
     */
    private var started: Boolean = false

    /**
     * Variant 0 constructor, where input is fixed here and carried into every instance that create
     * makes.
     */
    constructor(
        holder: `CoroutineScopeHolder`?,
        block: `PasswordHolder`?,
        input: T?,
        completion: Continuation<*>?
    ) : this(holder, block, input, completion, 0)

    /**
     * Variant 1 constructor, where input starts as null and is filled in by create with the
     * receiving CoroutineScope.
     */
    constructor(
        holder: `CoroutineScopeHolder`?,
        block: `PasswordHolder`?,
        completion: Continuation<*>?
    ) : this(holder, block, null, completion, 1)

    public override
            /**
             * Builds a fresh instance whose completion is p2 and runs it at once, returning either
             * Unit or COROUTINE_SUSPENDED.
             */
            operator fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? =
        (create(p1, p2) as `SuspendLambda2`<*>).invokeSuspend(Result.success(Unit)) as Any?

    public override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return if (variant.toInt() == 0) {
            `SuspendLambda2`(holder, block, input, completion) as Continuation<Unit>
        } else {
            // In variant 1 the value passed to create becomes input, which invokeSuspend later
            // casts to CoroutineScope.
            `SuspendLambda2`<T>(holder, block, completion).also {
                it.input = value as T?
            } as Continuation<Unit>
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failure delivered on resume is rethrown here, before the started flag is checked.
        result.getOrThrow()
        if (started) return Unit
        if (variant.toInt() == 0) {
            val invokable = holder!!.`invokable`
            val target: PasswordHolder? = block
            val value: T? = input
            started = true
            // Comparing by identity with COROUTINE_SUSPENDED tells a suspended callee from one
            // that has finished; a suspended callee resumes this continuation later.
            if (invokable.`invoke`(target, value, this) as Any? === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            return Unit as Any?
        }
        val scope: CoroutineScope = input as CoroutineScope
        val ref = NtfsTime()
        val transformer = holder!!.`transformer`
        val collector = `ScopedCollector`(ref, scope, holder, block!!)
        // Drops the reference to the scope once the collector holds it.
        input = null
        started = true
        // Starts transformer.apply with the collector as receiver and this object as completion,
        // without going through a dispatcher.
        if ((transformer::apply).startCoroutineUninterceptedOrReturn(collector, this) === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        return Unit as Any?
    }
}
