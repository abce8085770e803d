package unnamed;

import java.util.Collection;

/**
 * The values of one key of a multimap. When the key's collection empties, the key leaves the map;
 * when it is added again, refresh() takes the map's new collection.
 */
public class WrappedValues {
    public final MultimapBase multimap;
    public final Object key;
    public Collection delegate;

    public WrappedValues(MultimapBase multimap, Object key, Collection delegate) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
    }

    public void refresh() {
        if (delegate.isEmpty()) {
            Collection current = (Collection) multimap.map.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    public void afterRemove() {
        if (delegate.isEmpty()) {
            multimap.map.remove(key);
        }
    }
}
