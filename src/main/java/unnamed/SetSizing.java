package unnamed;

/**
 * Sizes the hash tables of immutable sets and maps, as Guava does: a power of two that keeps the
 * load under 0.7.
 */
public final class SetSizing {
    public static final int MAX_TABLE_SIZE = 1 << 30;
    public static final int CUTOFF = (int) (MAX_TABLE_SIZE * 0.7);

    private SetSizing() {
    }

    public static int chooseTableSize(int setSize) {
        setSize = Math.max(setSize, 2);
        if (setSize < CUTOFF) {
            int tableSize = Integer.highestOneBit(setSize - 1) << 1;
            while (tableSize * 0.7 < setSize) {
                tableSize <<= 1;
            }
            return tableSize;
        }
        if (setSize >= MAX_TABLE_SIZE) {
            throw new IllegalArgumentException("collection too large");
        }
        return MAX_TABLE_SIZE;
    }
}
