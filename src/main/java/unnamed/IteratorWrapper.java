package unnamed;

import java.util.Iterator;

/**
 * Iterates a mapping sequence: each element of the source, passed through its function.
 */
public final class IteratorWrapper implements Iterator {
    public final SwitchingIterable sequence;
    public final Iterator iterator;

    public IteratorWrapper(SwitchingIterable sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return sequence.filter.invoke(iterator.next());
    }
}
