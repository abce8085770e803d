package unnamed;

/**
 * An item animation's record of the view holder it animates.
 */
public abstract class RecyclerItem {
    public abstract void clearHolder(BaseViewHolder viewHolder);

    public abstract BaseViewHolder getHolder();
}
