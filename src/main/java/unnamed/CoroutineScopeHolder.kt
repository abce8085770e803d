package unnamed

/**
 * A flow that runs [invokable] with the downstream collector for each value of [transformer],
 * cancelling the run for the value before.
 */
class CoroutineScopeHolder(
    @JvmField val invokable: Function3<Any?, Any?, Any?, Any?>,
    @JvmField val transformer: Transformer2
)
