package unnamed;

/**
 * A coroutine context: elements by key.
 */
public interface CoroutineContextHolder {
    Element get(ContextKey key);

    Object fold(Object initial, FoldOperation operation);

    CoroutineContextHolder plus(CoroutineContextHolder context);

    CoroutineContextHolder minusKey(ContextKey key);
}
