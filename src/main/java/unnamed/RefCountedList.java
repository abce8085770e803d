package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A mutable reference list that is thread-safe and optimized for iteration and immutability of the inner list.
 */
public final class RefCountedList implements Iterable {
    /**
     * Every read and write of counts, items and orderedItems holds this lock. Writers replace
     * items and orderedItems with new unmodifiable copies instead of changing them in place.
     */
    public final Object lock = new Object();

    /**
     * A table of the reference counts of items in the {@link #items} set.
     */
    public final HashMap counts = new HashMap();

    /**
     * Items which have a reference count above 0.
     */
    public Set items = Collections.emptySet();

    /**
     * A sequenced version of {@link #items} which retains the insertion order of the items
     */
    public List orderedItems = Collections.emptyList();

    /**
     * @param item a reference-counted element
     * @return the number of references held for the given item
     */
    public final int countOf(Object item) {
        // Returns 0 for an item that holds no references.
        synchronized (lock) {
            int i = 0;
            if (counts.containsKey(item))
                i = ((Integer) counts.get(item)).intValue();
            return i;
        }
    }

    /**
     * Removes a hold on the given item. If this is the last hold reference, the item is removed.
     * Does nothing if the item is not held.
     */
    public final void release(Object item) {
        synchronized (lock) {
            Integer count = (Integer) counts.get(item);
            if (count != null) {
                // removes item from ordered list
                List newOrderedItems = new ArrayList(this.orderedItems);
                newOrderedItems.remove(item);
                orderedItems = Collections.unmodifiableList(newOrderedItems);

                // On the last hold, the count entry and the set entry both go.
                if (count == 1) {
                    counts.remove(item);
                    
                    // removes item from sets
                    Set newItems = new HashSet(items);
                    newItems.remove(item);
                    items = Collections.unmodifiableSet(newItems);
                } else {
                    // updates the reference count
                    counts.put(item, count - 1);
                }
            }
        }
    }

    // allows the for..each syntax
    @Override
    public final Iterator iterator() {
        synchronized (lock) {
            // The iterator walks the current snapshot, so a later release does not disturb an
            // iteration in progress.
            return orderedItems.iterator();
        }
    }
}
