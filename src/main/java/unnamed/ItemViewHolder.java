/*
 * Holds the root layout, icon and title views of one list item so they are found once and reused.
 * The constructor only stores the references it is given.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import me.zhanghai.android.foregroundcompat.ForegroundLinearLayout;

public final class ItemViewHolder implements LayoutBinding {
    public final ForegroundLinearLayout root;

    public final ImageView icon;

    public final TextView title;

    public ItemViewHolder(ForegroundLinearLayout root, ImageView icon, TextView title) {
        this.root = root;
        this.icon = icon;
        this.title = title;
    }
}
