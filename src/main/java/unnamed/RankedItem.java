package unnamed;

/**
 * An item that KindComparator's kind 0 orders by rank, highest first.
 */
public final class RankedItem {
    public final int rank;

    public RankedItem(int rank) {
        this.rank = rank;
    }
}
