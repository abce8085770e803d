package unnamed;

/**
 * A pending move animation: the view holder and where it moves from and to.
 */
public final class MoveChangeInfo extends RecyclerItem {
    public BaseViewHolder holder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public MoveChangeInfo(BaseViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public void clearHolder(BaseViewHolder viewHolder) {
        if (holder == viewHolder) {
            holder = null;
        }
    }

    @Override
    public BaseViewHolder getHolder() {
        return holder;
    }
}
