package unnamed;

import java.util.Collection;

/** A holder of items whose count is asked for lazily. */
public final class ItemCollection {
    public final Collection<?> items;

    public ItemCollection(Collection<?> items) {
        this.items = items;
    }
}
