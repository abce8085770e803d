package unnamed;

/**
 * An item that KindComparator's kind 1 orders by count, highest first.
 */
public final class CountedItem {
    public final int count;

    public CountedItem(int count) {
        this.count = count;
    }
}
