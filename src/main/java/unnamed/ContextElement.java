/*
 * Base for a context element that is itself a one-entry context: lookup and removal compare the
 * requested key with its own through FileUtils.matches, fold applies the operation once to this
 * element, and plus leaves merging to CoroutineUtils.combine.
 */
package unnamed;

public abstract class ContextElement implements Element {
    public final ContextKey key;

    public ContextElement(ContextKey contextKey) {
        this.key = contextKey;
    }

    @Override
    public Element get(ContextKey contextKey) {
        if (FileUtils.matches(getKey(), contextKey)) {
            return this;
        }
        return null;
    }

    @Override
    public final ContextKey getKey() {
        return this.key;
    }

    @Override
    public final Object fold(Object initial, FoldOperation operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContextHolder plus(CoroutineContextHolder context) {
        return CoroutineUtils.combine(this, context);
    }

    @Override
    public CoroutineContextHolder minusKey(ContextKey contextKey) {
        // Removing its own key yields the shared empty context; any other key leaves this element
        // unchanged.
        return FileUtils.matches(getKey(), contextKey) ? EmptyValue.INSTANCE : this;
    }
}
