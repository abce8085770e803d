/*
 * A fixed key–value pair exposed as a read-only Map.Entry. Its public prev, next and visited
 * fields let other code chain entries and mark them.
 */
package unnamed;

import java.util.Map;

public final class ImmutableEntry implements Map.Entry, ObjectIterator {

    public final EntryKey key;
    public final EntryValue value;

    public ImmutableEntry(EntryKey key, EntryValue value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImmutableEntry)) return false;
        ImmutableEntry entry = (ImmutableEntry)o;
        // Keys compare with equals but values compare by identity; entries that are equal still
        // share a hash code.
        return key.equals(entry.key) && value == entry.value;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        // A null key makes both hashCode and equals throw, and a null value makes hashCode throw.
        return 31 * key.hashCode() + value.hashCode();
    }

    @Override
    public Object setValue(Object newValue) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public String toString() {
        return "Entry(key=" + key + ", value=" + value + ")";
    }

    public ImmutableEntry prev;

    public ImmutableEntry next;

    public boolean visited;
}
