package unnamed;

import java.util.List;

/**
 * The breadcrumb trail: the paths from the root to the deepest one visited, and the index of the
 * one shown.
 */
public final class ItemPath {
    public final List<FileItem2> items;
    public final int currentIndex;

    public ItemPath(List<FileItem2> items, int currentIndex) {
        this.items = items;
        this.currentIndex = currentIndex;
    }

    public FileItem2 getCurrent() {
        return items.get(currentIndex);
    }
}
