/*
 * A read-only set of entries over a flat array of alternating key and value slots, holding size
 * pairs. Iteration builds a new immutable entry for each pair. contains instead asks the owning
 * map for the key, so its answer follows the map rather than the array.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The entries of a map whose keys and values alternate in one array; keyOffset 1 reads each pair
 * the other way round.
 */
public final class EntrySetView extends AbstractSet {
    public final ImmutableMap map;
    public final Object[] entries;
    public final int keyOffset;
    public final int size;

    public EntrySetView(ImmutableMap map, Object[] entries, int keyOffset, int size) {
        this.map = map;
        this.entries = entries;
        this.keyOffset = keyOffset;
        this.size = size;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            int index;

            @Override
            public boolean hasNext() {
                return index < size;
            }

            @Override
            public Object next() {
                if (index >= size) {
                    throw new NoSuchElementException();
                }
                // Index 2 with keyOffset 0 reads the key from slot 4 and the value from slot 5;
                // with keyOffset 1 it reads the key from slot 5 and the value from slot 4.
                int pair = 2 * index++;
                return new AbstractMap.SimpleImmutableEntry(entries[pair + keyOffset], entries[pair + 1 - keyOffset]);
            }
        };
    }

    @Override
    public boolean contains(Object object) {
        if (!(object instanceof java.util.Map.Entry)) {
            return false;
        }
        java.util.Map.Entry entry = (java.util.Map.Entry) object;
        Object value = map.get(entry.getKey());
        // A null from the map counts as absent, so an entry whose value is null is never reported
        // as contained.
        return value != null && value.equals(entry.getValue());
    }

    @Override
    public int size() {
        return size;
    }
}
