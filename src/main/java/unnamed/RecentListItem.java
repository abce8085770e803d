package unnamed;

/**
 * A row of a grouped list: a header or an item under it.
 */
public interface RecentListItem {
}
