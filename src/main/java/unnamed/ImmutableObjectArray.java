/*
 * An immutable list over the first length slots of a backing array, starting at offset 0. get
 * checks the index against length and rejects null slots. copyIntoArray copies those slots into a
 * destination and returns the next free position.
 */
package unnamed;

import java.util.Objects;

public final class ImmutableObjectArray extends BaseImmutableList {

    /**
     * Shared empty list: length 0 over a zero-size array.
     */
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(0, new Object[0]);
    public final transient Object[] elements;
    public final transient int length;

    /**
     * The array is kept as given, not copied. length may be smaller than elements.length, and
     * slots past it are never read.
     */
    public ImmutableObjectArray(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int copyIntoArray(int offset, Object[] dst) {
        // Example: length 3 copied at offset 2 fills dst[2] to dst[4] and returns 5.
        System.arraycopy(elements, 0, dst, offset, length);
        return offset + length;
    }

    @Override
    public final Object[] internalArray() {
        return elements;
    }

    @Override
    public final int internalArrayLength() {
        return length;
    }

    @Override
    public final int internalArrayOffset() {
        return 0;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final Object get(int index) {
        Objects.checkIndex(index, length);
        // A null slot throws NullPointerException instead of being returned.
        return Objects.requireNonNull(elements[index]);
    }

    @Override
    public final int size() {
        return length;
    }
}
