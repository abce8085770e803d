/*
 * Index i maps to array slot 2i, or to 2i+1 when the offset is nonzero. The size is fixed at
 * construction.
 */
package unnamed;

import java.util.Objects;

// Read-only view over every other slot of an interleaved array.
public final class ImmutableAlternatingList extends fy1 {
    public final transient Object[] elements;
    public final transient boolean oddStart;
    public final transient int length;

    public ImmutableAlternatingList(Object[] elements, int offset, int length) {
        this.elements = elements;
        // Any nonzero offset counts as one, so an offset of 2 still starts at slot 1.
        this.oddStart = offset != 0;
        this.length = length;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final Object get(int index) {
        FileUtils.i(index, this.length);
        // With oddStart and index 2, the slot is 5. The array needs at least 2*length-1 slots, or
        // 2*length for an odd start. A null slot throws NullPointerException.
        int position = index * 2 + (this.oddStart ? 1 : 0);
        Object element = this.elements[position];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
