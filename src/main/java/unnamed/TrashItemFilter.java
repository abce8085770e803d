package unnamed;

import java.util.function.Predicate;

/**
 * Matches the record of item in the trash's list; kind 0 drops it after a restore, 1 after a
 * delete for good.
 */
public final class TrashItemFilter implements Predicate<TrashItem> {
    public final TrashItem item;
    public final int kind;

    public TrashItemFilter(TrashItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean test(TrashItem other) {
        return other.trashName.equals(item.trashName);
    }
}
