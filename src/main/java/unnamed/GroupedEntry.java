package unnamed;

/**
 * An entry of a group that KindComparator's kind 6 orders by the first entry of each.
 */
public interface GroupedEntry {
    int compareEntry(GroupedEntry other);
}
