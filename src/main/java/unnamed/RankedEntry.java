package unnamed;

/**
 * An entry of a group that KindComparator's kind 4 orders by the best entry of each.
 */
public interface RankedEntry extends Comparable {
    int compareRank(RankedEntry other);
}
