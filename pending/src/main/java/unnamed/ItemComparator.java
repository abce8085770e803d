package unnamed;

/**
 * Gives a display text for an entry and decides whether two entries count as the same.
 */
public interface ItemComparator {
    String describe(FileEntry item);

    boolean isEquivalent(FileEntry a, FileEntry b);
}
