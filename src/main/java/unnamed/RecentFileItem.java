/*
 * A file row of the recent list, together with its pinned state.
 */
package unnamed;

public final class RecentFileItem implements RecentListItem {
    public final RecentFile file;
    public final boolean pinned;

    public RecentFileItem(RecentFile file, boolean pinned) {
        this.file = file;
        this.pinned = pinned;
    }
}
