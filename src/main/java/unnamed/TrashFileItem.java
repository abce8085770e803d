package unnamed;

/**
 * A row of the trash screen that shows one item, under its group's header.
 */
public final class TrashFileItem {
    public final TrashItem item;

    public TrashFileItem(TrashItem item) {
        this.item = item;
    }
}
