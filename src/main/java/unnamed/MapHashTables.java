package unnamed;

/**
 * Open-addressing hash tables over an array of alternating keys and values. keyOffset 0 hashes the
 * keys, 1 the values. A table slot holds the pair's index, or -1 when empty.
 */
public final class MapHashTables {
    private MapHashTables() {
    }

    static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }

    /**
     * Returns the table, null when tableSize is 0, or an Object[] whose slot 2 holds the
     * DuplicateEntry when two pairs share a key.
     */
    public static Object createHashTable(Object[] entries, int size, int tableSize, int keyOffset) {
        if (tableSize == 0) {
            return null;
        }
        int[] table = new int[tableSize];
        java.util.Arrays.fill(table, -1);
        int mask = tableSize - 1;
        for (int i = 0; i < size; i++) {
            Object key = entries[2 * i + keyOffset];
            Object value = entries[2 * i + 1 - keyOffset];
            for (int h = smear(key.hashCode()); ; h++) {
                int slot = h & mask;
                int previous = table[slot];
                if (previous == -1) {
                    table[slot] = i;
                    break;
                }
                if (key.equals(entries[2 * previous + keyOffset])) {
                    Object other = entries[2 * previous + 1 - keyOffset];
                    return new Object[] {key, value, new DuplicateEntry(key, value, other)};
                }
            }
        }
        return table;
    }

    public static Object lookup(Object hashTable, Object[] entries, int size, int keyOffset, Object key) {
        if (key == null) {
            return null;
        }
        if (size == 1) {
            return entries[keyOffset].equals(key) ? entries[1 - keyOffset] : null;
        }
        if (hashTable == null) {
            return null;
        }
        int[] table = (int[]) hashTable;
        int mask = table.length - 1;
        for (int h = smear(key.hashCode()); ; h++) {
            int index = table[h & mask];
            if (index == -1) {
                return null;
            }
            if (key.equals(entries[2 * index + keyOffset])) {
                return entries[2 * index + 1 - keyOffset];
            }
        }
    }
}
