/*
 * Walks slots offset through offset+length-1 of an array, forwards and backwards, with indices
 * counted from offset so callers see 0 to length. Each change method throws
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Read-only list iterator over length slots of an array, starting at offset.
 */
public final class ObjectArrayIterator implements ListIterator {
    public final Object[] array;
    public final int offset;
    public final int length;
    /**
     * Index within the window, from 0 to length. next reads at position and then advances, while
     * previous steps back first, so a next followed by a previous returns the same element.
     */
    public int position;

    public ObjectArrayIterator(Object[] array, int offset, int length, int position) {
        this.array = array;
        this.offset = offset;
        this.length = length;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Example: offset 2, length 3, position 0 reads array[2] and leaves position 1; after
        // three calls hasNext is false.
        return array[offset + position++];
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return array[offset + --position];
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(Object o) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object o) {
        throw new UnsupportedOperationException();
    }
}
