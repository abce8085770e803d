package unnamed

// Told that a collection ended: cause is its failure, or null.
fun interface CollectCallback {
    fun onCollected(cause: Throwable?)
}
