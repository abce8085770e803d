package unnamed;

/**
 * The header of a group of rows, such as the files of one day, with the group's size.
 */
public final class RecentHeaderItem implements RecentListItem {
    public final String title;
    public final int count;

    public RecentHeaderItem(String title, int count) {
        this.title = title;
        this.count = count;
    }
}
