/*
 * Base for read-only collections in which add, addAll, remove, removeAll, retainAll and clear
 * always throw UnsupportedOperationException. Subclasses supply membership, an iterator, a list
 * view and copying into an array. toArray sizes the target array and fills it through copyInto, or
 * copies a range when a subclass exposes a backing array. stream, parallelStream and spliterator
 * go through overridable helper methods.
 */
package unnamed;

import java.util.Collection;
import java.util.Spliterators;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.stream.Stream;

public abstract class ReadOnlyCollection extends AbstractCollection implements Serializable, Collection {
    public static final Object[] EMPTY = new Object[0];

    @Override
    public final boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    // Array holding the elements, or null when there is none to copy from
    public Object[] backingArray() {
        return null;
    }

    @Override
    public abstract boolean contains(Object obj);

    public abstract int copyInto(int index, Object[] array);

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    public abstract ReadOnlyIterator createIterator();

    public abstract ReadOnlyList createView();

    @Override
    public void forEach(Consumer consumer) {
        super.forEach(consumer);
    }

    /**
     * These bounds are used only when backingArray returns an array, so a subclass that returns
     * one must also override both bounds.
     */
    public int getEndIndex() {
        throw new UnsupportedOperationException();
    }

    public int getStartIndex() {
        throw new UnsupportedOperationException();
    }

    public boolean isFixedSize() {
        return true;
    }

    @Override
    public Stream parallelStream() {
        return parallelStream_2();
    }

    @Override
    public final boolean remove(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean removeAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeIf(Predicate predicate) {
        return super.removeIf(predicate);
    }

    @Override
    public final boolean retainAll(java.util.Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Spliterator spliterator() {
        return spliterator_2();
    }

    @Override
    public Stream stream() {
        return stream_2();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        // Calling getClass makes a null argument fail with NullPointerException before any other
        // work.
        array.getClass();
        int size = size();
        // A backing array gives a range copy typed like the argument. Otherwise a new array of the
        // argument's component type is made, so a String[3] passed for 5 elements becomes a new
        // String[5].
        if (array.length < size) {
            Object[] backing = backingArray();
            if (backing != null) {
                return Arrays.copyOfRange(backing, getStartIndex(), getEndIndex(), array.getClass());
            }
            if (array.length != 0) {
                array = Arrays.copyOf(array, 0);
            }
            array = Arrays.copyOf(array, size);
        } else if (array.length > size) {
            array[size] = null;
        }
        copyInto(0, array);
        return array;
    }

    public Stream parallelStream_2() {
        return super.parallelStream();
    }

    public final Spliterator spliterator_2() {
        // Builds the spliterator from this collection's iterator and size through Spliterators.
        return Spliterators.spliterator(this, 1296);
    }

    public Stream stream_2() {
        return super.stream();
    }

    @Override
    public final Object[] toArray() {
        // The shared empty array is passed, so a non-empty collection always gets a fresh array,
        // and an empty one returns EMPTY itself.
        return toArray(EMPTY);
    }

    @Override
    public Object[] toArray(IntFunction intFunction) {
        return super.toArray(intFunction);
    }
}
