/*
 * Yields only the source items that the sequence's filter accepts, and finds them lazily: hasNext
 * pulls from the source until one passes, then keeps it until next takes it.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates a filtering sequence: the elements of the source that its function accepts.
 */
public final class SequenceIterator implements Iterator {
    public final SwitchingIterable sequence;
    public final Iterator iterator;
    public Object nextItem;
    public boolean ready;

    public SequenceIterator(SwitchingIterable sequence) {
        this.sequence = sequence;
        this.iterator = sequence.source.iterator();
    }

    @Override
    public boolean hasNext() {
        // ready stops a second advance, so calling hasNext repeatedly never skips an accepted
        // item.
        while (!ready && iterator.hasNext()) {
            Object item = iterator.next();
            // Only a TRUE result accepts the item; false or null rejects it.
            if (Boolean.TRUE.equals(sequence.filter.invoke(item))) {
                nextItem = item;
                ready = true;
            }
        }
        return ready;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        ready = false;
        Object item = nextItem;
        nextItem = null;
        return item;
    }
}
