/*
 * Acts as the identity when contexts are combined. Lookups find nothing, fold returns the seed
 * untouched, plus yields the other context, and minusKey returns the same object. There is one
 * INSTANCE, since the constructor is private.
 */
package unnamed;

/**
 * The coroutine context with no elements.
 */
public final class EmptyValue implements CoroutineContextHolder {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    public Element get(ContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, FoldOperation operation) {
        return initial;
    }

    @Override
    public CoroutineContextHolder plus(CoroutineContextHolder context) {
        return context;
    }

    @Override
    public CoroutineContextHolder minusKey(ContextKey key) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
