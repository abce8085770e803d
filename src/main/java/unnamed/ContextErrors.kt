/*
 * Throws IllegalArgumentException whose message is the text followed by the context's string form.
 */
package unnamed

object ContextErrors {
    @JvmStatic
    fun fail(message: String, context: Any?): Nothing = throw IllegalArgumentException(message + context)
}
