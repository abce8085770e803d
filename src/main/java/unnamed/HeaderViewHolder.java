/*
 * A list row that holds the header binding and uses the binding's root as its item view.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final HeaderBinding binding;

    public HeaderViewHolder(HeaderBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
