/*
 * Immutable two-way map that stores keys and values alternately in one entries array. The forward
 * instance hashes the keys. Its constructor also builds a hash table over the values and wraps it
 * in a second instance whose keyOffset flag shifts every read by one slot, so that instance acts
 * as the inverse. Each instance's root points at the other, and values() is served through it.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class ImmutableMapImpl extends BiMapBase {

    public static final ImmutableMapImpl EMPTY = new ImmutableMapImpl();
    public final transient Object keyHashTable;
    public final transient Object[] entries;
    /**
     * When true, keys are read from odd slots and values from even ones.
     */
    public final transient boolean keyOffset;
    public final transient int size;
    public final transient ImmutableMapImpl root;

    public ImmutableMapImpl() {
        keyHashTable = null;
        entries = new Object[0];
        keyOffset = false;
        size = 0;
        this.root = this;
    }

    public ImmutableMapImpl(int arg, Object[] arr) {
        entries = arr;
        size = arg;
        keyOffset = false;
        int l;
        // Maps with fewer than two entries get table size 0.
        if(arg >= 2) {
            l = SetSizing.chooseTableSize(arg);
        } else {
            l = 0;
        }

        Object hashTable = MapHashTables.createHashTable(arr, arg, l, 0);
        // An Object[] result signals a duplicate: slot 2 holds the clashing entry, and its
        // exception is thrown. A repeated key, or a repeated value during the second build,
        // therefore makes construction fail.
        if (!(hashTable instanceof Object[])) {
            keyHashTable = hashTable;
            Object rootHashTable = MapHashTables.createHashTable(arr, size, l, 1);
            if (!(rootHashTable instanceof Object[])) {
                this.root = new ImmutableMapImpl(rootHashTable, arr, size, this);
            } else {
                throw ((DuplicateEntry) ((Object[]) rootHashTable)[2]).exception();
            }
        } else {
            throw ((DuplicateEntry)((Object[])hashTable)[2]).exception();
        }
    }

    public ImmutableMapImpl(Object rootHashTable, Object[] arr3, int i, ImmutableMapImpl immutableMap) {
        keyHashTable = rootHashTable;
        entries = arr3;
        keyOffset = true;
        size = i;
        this.root = immutableMap;
    }

    @Override
    public final EntrySetView createEntrySet() {
        int keyOffset = this.keyOffset ? 1 : 0;
        return new EntrySetView(this, this.entries, keyOffset, this.size);
    }

    @Override
    public final ImmutableMapKeySet createKeySet() {
        int keyOffset = this.keyOffset ? 1 : 0;
        return new ImmutableMapKeySet(this, new ImmutableAlternatingList(entries, keyOffset, size));
    }

    @Override
    public final Set entrySet() {
        return createEntrySet();
    }

    @Override
    public final Object get(Object object) {
        int keyOffset = this.keyOffset ? 1 : 0;
        Object obj = MapHashTables.lookup(keyHashTable, entries, size, keyOffset, object);
        return obj == null ? null : obj;
    }

    @Override
    public final Set keySet() {
        return createKeySet();
    }

    @Override
    public final int size() {
        return size;
    }

    @Override
    public final Collection values() {
        // The other instance's keys are this one's values, so no separate values collection is
        // kept. The empty map's root is itself, which gives an empty result.
        return root.createKeySet();
    }

}
