/*
 * Keeps an item binding and gives its root to the base holder; the root must be a
 * CheckableForegroundLinearLayout or the cast fails.
 */
package unnamed;

import com.dravenex.hfiles.ui.CheckableForegroundLinearLayout;

/**
 * ViewHolder for checkable items.
 */
public final class CheckableViewHolder
        extends BaseViewHolder {

    public final AppItemBinding binding;

    public CheckableViewHolder(AppItemBinding binding) {
        super((CheckableForegroundLinearLayout) binding.root);
        this.binding = binding;
    }
}
