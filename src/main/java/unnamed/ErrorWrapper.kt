package unnamed

/**
 * A continuation's failed result, as Kotlin's Result keeps it.
 */
fun ErrorWrapper(error: Throwable): Any = ResultUtils.failure(error)
