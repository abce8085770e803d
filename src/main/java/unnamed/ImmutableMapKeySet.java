/*
 * Key-set view of an ImmutableMap. The map answers membership and size, while ordering, iteration
 * and array copying come from the stored key list.
 */
package unnamed;

import java.util.Iterator;

public final class ImmutableMapKeySet extends ImmutableSet {
    public final transient ImmutableMap map;
    public final transient ImmutableAlternatingList keyList;

    public ImmutableMapKeySet(ImmutableMap map, ImmutableAlternatingList jreKeyList) {
        this.map = map;
        this.keyList = jreKeyList;
    }

    @Override
    public final ImmutableList asList() {
        return this.keyList;
    }

    @Override
    public final int copyIntoArray(int i, Object[] objArr) {
        return this.keyList.copyIntoArray(i, objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final UnmodifiableListIterator listIterator() {
        return this.keyList.listIterator(0);
    }

    @Override
    public final Iterator iterator() {
        return listIterator();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
