package unnamed;

/**
 * A coroutine context of one element.
 */
public interface Element extends CoroutineContextHolder {
    ContextKey getKey();
}
