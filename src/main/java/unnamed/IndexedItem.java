/*
 * Holds the Item at index in itemTable.items, resolved at construction, along with a value and
 * text.
 */
package unnamed;

public final class IndexedItem {
    public final Item item;
    public final int value;
    public final String text;

    public IndexedItem(ItemTable itemTable, int index, int value, String text) {
        this.item = (Item) itemTable.items.get(index);
        this.value = value;
        this.text = text;
    }
}
