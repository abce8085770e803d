package unnamed;

import java.util.AbstractList;

/**
 * A list that can't be changed: every mutator of AbstractList throws. Subclasses hand out their
 * backing array so that copies can be made without going through the iterator.
 */
public abstract class BaseImmutableList extends AbstractList {
    public static final ObjectArrayIterator EMPTY_ITERATOR = new ObjectArrayIterator(new Object[0], 0, 0, 0);

    /**
     * Wraps the first length slots of elements without copying; the caller gives up the array.
     */
    public static ImmutableObjectArray asImmutableList(int length, Object[] elements) {
        if (length == 0) {
            return ImmutableObjectArray.EMPTY;
        }
        return new ImmutableObjectArray(length, elements);
    }

    // Copies the elements into dst from offset and returns the next free slot.
    public abstract int copyIntoArray(int offset, Object[] dst);

    public abstract Object[] internalArray();

    public abstract int internalArrayLength();

    public abstract int internalArrayOffset();

    // True when the list is a view over part of a larger array.
    public abstract boolean isPartialView();
}
