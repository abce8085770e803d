package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Told of a new value of the store's source (kind 0) or of its label (kind 1).
 */
public final class StoreCallback implements Function1 {
    public final Store store;
    public final byte kind;

    public StoreCallback(Store store, byte kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 0) {
            store.update(value, store.label.getValue());
        } else {
            store.update(store.source.getValue(), value);
        }
        return UnitResult.INSTANCE;
    }
}
