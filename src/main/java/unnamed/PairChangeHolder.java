package unnamed;

/**
 * A pending change animation: the old view holder that leaves and the new one that takes its
 * place, either of which may be null, and where the item moves from and to.
 */
public final class PairChangeHolder extends RecyclerItem {
    public BaseViewHolder oldHolder;
    public BaseViewHolder holder;
    public final int fromX;
    public final int fromY;
    public final int toX;
    public final int toY;

    public PairChangeHolder(BaseViewHolder oldHolder, BaseViewHolder holder, int fromX, int fromY, int toX, int toY) {
        this.oldHolder = oldHolder;
        this.holder = holder;
        this.fromX = fromX;
        this.fromY = fromY;
        this.toX = toX;
        this.toY = toY;
    }

    @Override
    public void clearHolder(BaseViewHolder viewHolder) {
        if (oldHolder == viewHolder) {
            oldHolder = null;
        }
        if (holder == viewHolder) {
            holder = null;
        }
    }

    @Override
    public BaseViewHolder getHolder() {
        return holder != null ? holder : oldHolder;
    }
}
