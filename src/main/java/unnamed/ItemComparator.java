package unnamed;

/**
 * Describes recent files and tests two of them for equivalence.
 */
public interface ItemComparator {
    String describe(RecentFile item);

    boolean isEquivalent(RecentFile a, RecentFile b);
}
