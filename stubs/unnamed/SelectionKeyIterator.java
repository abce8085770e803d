package unnamed;

import java.nio.channels.SelectionKey;
import java.util.Iterator;
import java.util.Set;

/*
 * Stands in for the iterator of MINA's polling acceptor, which is not public there: it walks the
 * selected keys and gives the channel of each (kind 2).
 */
public final class SelectionKeyIterator {
    public final byte kind;
    public final Iterator delegate;

    public SelectionKeyIterator(Set<SelectionKey> keys, byte kind) {
        this.kind = kind;
        this.delegate = keys.iterator();
    }

    public Object next() {
        return ((SelectionKey) delegate.next()).channel();
    }

    public void remove() {
        delegate.remove();
    }
}
