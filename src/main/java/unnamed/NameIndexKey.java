/*
 * A value key pairing a name with an index. Equality needs the exact same class, equal names and
 * equal indexes, and the name must be non-null for equals and hashCode.
 */
package unnamed;

public final class NameIndexKey {

    public final String name;
    public final int index;

    public NameIndexKey(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || NameIndexKey.class != o.getClass()) return false;
        NameIndexKey that = (NameIndexKey)o;
        return index == that.index && name.equals(that.name);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + index;
    }
}
