package unnamed;

/**
 * Names an element of a coroutine context.
 */
public interface ContextKey {
}
