package unnamed;

import java.util.List;

/**
 * What the breadcrumbs show: the paths, an entry for each, and the index of the current one.
 */
public final class ItemListState {
    public final List pathItems;
    public final List entries;
    public final int index;

    public ItemListState(List pathItems, List entries, int index) {
        this.pathItems = pathItems;
        this.entries = entries;
        this.index = index;
    }
}
