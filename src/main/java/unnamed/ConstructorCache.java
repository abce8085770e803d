package unnamed;

import androidx.collection.SimpleArrayMap;

/**
 * View constructors found by class name.
 */
public final class ConstructorCache extends SimpleArrayMap {
    public ConstructorCache(int capacity) {
        super(capacity);
    }
}
