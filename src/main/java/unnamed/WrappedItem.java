package unnamed;

/**
 * An item wrapped with its place; KindComparator's kind 15 orders by the place.
 */
public final class WrappedItem {
    public final Item item;

    public WrappedItem(Item item) {
        this.item = item;
    }

    public static final class Item {
        public final int position;

        public Item(int position) {
            this.position = position;
        }
    }
}
