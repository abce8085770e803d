/*
 * Holds one view holder reference for a removal animation and drops it only when asked to clear
 * that same holder.
 */
package unnamed;

public final class RemoveAnimationInfo extends RecyclerItem {
    public BaseViewHolder holder;

    @Override
    public final void clearHolder(BaseViewHolder viewHolder) {
        // Compared by identity, so clearing any other holder leaves the stored one in place.
        if (this.holder == viewHolder) {
            this.holder = null;
        }

    }

    @Override
    public final BaseViewHolder getHolder() {
        return this.holder;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append("RemoveAnimationInfo{holder=");
        BaseViewHolder current = this.holder;

        return builder.append(current).append("}").toString();
    }
}
