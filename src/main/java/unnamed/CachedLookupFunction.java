/*
 * Turns a LookupResolver into a Function that maps a String key to the ResolvedItem in the
 * registry, and builds an item for an unknown key when the resolver allows it.
 */
package unnamed;

import java.util.function.Function;

public final class CachedLookupFunction implements Function {
    public final LookupResolver resolver;

    public CachedLookupFunction(LookupResolver resolver) {
        this.resolver = resolver;
    }

    public Function andThen(Function function) {
        return Function.super.andThen(function);
    }

    @Override
    public final Object apply(Object t) {
        // The input must be a String; any other type fails with ClassCastException.
        String key = (String) t;
        LookupResolver resolver = this.resolver;
        ResolvedItem resolved = resolver.registry.find(key);

        // Unknown keys get a fresh item only when the resolver allows it
        if (resolved == null && resolver.createMissing) {
            ResolvedItem fallback = new ResolvedItem(key);
            return fallback;
        }

        // Returns null for an unknown key when createMissing is false.
        return resolved;
    }

    public Function compose(Function function) {
        return Function.super.compose(function);
    }
}
