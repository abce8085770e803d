/*
 * Read-only view of a window in a parent list that shares the parent's backing array instead of
 * copying it. Indexes are shifted by offset and checked against length: with offset 3 and length 4
 * over a parent starting at 10, get(1) reads parent index 4 and the window spans 13 to 17.
 */
package unnamed;

import java.util.Iterator;
import java.util.ListIterator;

public final class SubList extends BackedImmutableList {
    
    public final BackedImmutableList parent;

    public final transient int offset;
    public final transient int length;

    public SubList(BackedImmutableList source, int beforePart, int length) {
        super();

        parent = source;
        offset = beforePart;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        FileUtils.checkElementIndex(index, length);
        return parent.get(index + offset);
    }

    @Override
    public final Object[] getBackingArray() {
        return parent.getBackingArray();
    }

    @Override
    public final int getEndIndex() {
        return parent.getStartIndex() + offset + length;
    }

    @Override
    public final int getStartIndex() {
        return parent.getStartIndex() + offset;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final BackedImmutableList subList(int fromIndex, int toIndex) {
        FileUtils.checkPositionIndexes(fromIndex, toIndex, length);
        
        // Delegating to the parent with shifted bounds keeps views one level deep instead of
        // chaining views of views.
        return parent.subList(
            fromIndex + offset,
            toIndex + offset);
    }
}
