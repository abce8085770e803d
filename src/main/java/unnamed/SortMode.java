package unnamed;

/**
 * How the list lays out its files.
 */
public enum SortMode {
    LIST,
    GRID
}
