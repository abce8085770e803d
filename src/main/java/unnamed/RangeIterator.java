/*
 * Each iterator() call casts source to Iterable and returns that source's own iterator.
 */
package unnamed;

import java.util.Iterator;

/**
 * An iterable seen as a sequence.
 */
public final class RangeIterator implements ItemSequence {
    public final Object source;
    public final byte kind;

    public RangeIterator(Object source, byte kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Iterator iterator() {
        return ((Iterable) source).iterator();
    }
}
