package unnamed;

/**
 * An immutable list whose elements sit in a range of a shared array.
 */
public abstract class BackedImmutableList extends ImmutableList {
    public abstract Object[] getBackingArray();

    // Index of the first element in getBackingArray().
    public abstract int getStartIndex();

    // Index after the last element in getBackingArray().
    public abstract int getEndIndex();

    @Override
    public boolean isPartialView() {
        return true;
    }

    @Override
    public abstract BackedImmutableList subList(int fromIndex, int toIndex);
}
