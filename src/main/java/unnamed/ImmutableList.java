package unnamed;

import java.util.AbstractList;
import java.util.NoSuchElementException;

/**
 * A list that cannot be changed, as Guava's: its list iterators refuse set and add.
 */
public abstract class ImmutableList extends AbstractList {
    // True when this list is a view over storage that a larger object owns.
    public abstract boolean isPartialView();

    /**
     * Copies the elements into array from offset on and returns the index after the last one.
     */
    public int copyIntoArray(int offset, Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[offset + i] = get(i);
        }
        return offset + size;
    }

    @Override
    public UnmodifiableListIterator listIterator(final int start) {
        FileUtils.checkPositionIndexes(start, start, size());
        return new UnmodifiableListIterator() {
            int position = start;

            @Override
            public boolean hasNext() {
                return position < size();
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return get(position++);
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
                return get(--position);
            }

            @Override
            public int nextIndex() {
                return position;
            }

            @Override
            public int previousIndex() {
                return position - 1;
            }
        };
    }
}
