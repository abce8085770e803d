package unnamed;

/**
 * A pending add animation: the view holder that fades in.
 */
public final class ChangeHolder extends RecyclerItem {
    public BaseViewHolder holder;

    public ChangeHolder(BaseViewHolder holder) {
        this.holder = holder;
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
