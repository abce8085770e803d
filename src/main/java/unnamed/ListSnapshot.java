package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.Collection;

/**
 * A copy of a collection's elements that later changes to the collection leave as it is.
 */
public final class ListSnapshot {
    private final ImmutableList list;

    private ListSnapshot(ImmutableList list) {
        this.list = list;
    }

    public static ListSnapshot copyOf(Collection elements) {
        return new ListSnapshot(ImmutableList.copyOf(elements));
    }

    public ListSnapshotIterator listIterator(int index) {
        return new ListSnapshotIterator(list.listIterator(index));
    }
}
