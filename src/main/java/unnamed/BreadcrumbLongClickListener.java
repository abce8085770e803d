/*
 * Long-click handler that forwards every long press to the stored callback and returns true, so
 * the press counts as consumed and no other long-click handling runs.
 */
package unnamed;

import android.view.View;

import com.dravenex.hfiles.filelist.BreadcrumbLayout;

public final class BreadcrumbLongClickListener implements View.OnLongClickListener {
    public final ItemCallback callback;

    public BreadcrumbLongClickListener(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = BreadcrumbLayout.DEFAULT_STYLE;
        this.callback.invoke();
        return true;
    }
}
