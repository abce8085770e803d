package unnamed;

/**
 * The list view of a read-only collection.
 */
public abstract class ReadOnlyList extends ImmutableList {
}
