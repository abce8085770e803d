/*
 * Wraps a list iterator over a snapshot's immutable list; Guava's ForwardingListIterator forwards
 * every ListIterator call to it.
 */
package unnamed;

import com.google.common.collect.ForwardingListIterator;

import java.util.ListIterator;

/**
 * Walks a ListSnapshot.
 */
public final class ListSnapshotIterator extends ForwardingListIterator {
    private final ListIterator iterator;

    public ListSnapshotIterator(ListIterator iterator) {
        this.iterator = iterator;
    }

    @Override
    protected ListIterator delegate() {
        return iterator;
    }
}
