/*
 * Walks by position over the keys (mode 0) or values (mode 1) of a RequestQueue, or over the
 * values array of an ArrayHolder (mode 2). index is the next position to read and size the bound,
 * and remove() steps both back by one so iteration continues over the shrunken container.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, ObjectIterator {
    public byte mode;
    public Object source;
    public int index, size;
    /**
     * Set by next() and cleared by remove(), allowing one removal per returned element.
     */
    public boolean canRemove;

    public ArrayIterator(int size) {
        this.size = size;
    }

    public ArrayIterator(RequestQueue map, byte mode) {
        this(map.size);
        this.mode = mode;
        source = map;
    }

    public ArrayIterator(ArrayHolder mSet) {
        this(mSet.size);
        mode = 2;
        source = mSet;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final Object next() {
        Object result;
        if (hasNext()) {
            result = source;
            switch (mode) {
              case 0:
                result = ((RequestQueue) result).getKey(index);
                break;
              case 1:
                result = ((RequestQueue) result).getValue(index);
                break;
              default:
                result = ((ArrayHolder) result).values[index];
                break;
            }
            index++;
            canRemove = true;
            return result;
        } else {
            ErrorUtils.throwNoSuchElement();
            return null;
        }
    }

    /**
     * Удаляет текущий элемент.
     */
    @Override
    public final void remove() {
        if (canRemove) {
            // E.g. with size 3 after two next() calls, index drops from 2 to 1 and size to 2, so
            // the following next() reads position 1.
            index -= 1;
            Object source = this.source;
            switch (mode) {
              case 0:
                ((RequestQueue) source).removeAt(index);
                break;
              case 1:
                ((RequestQueue) source).removeAt(index);
                break;
              default:
                ((ArrayHolder) source).removeAt(index);
                break;
            }
            size += -1;
            canRemove = false;
        } else {
            // Without a preceding next() the call only logs a warning and removes nothing.
            Log2.warn("Call next() before removing an element.");
        }
    }
}
