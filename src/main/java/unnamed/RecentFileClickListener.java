/*
 * One listener class serves both a row and its overflow button, chosen by kind, and both act
 * through the adapter's activity.
 */
package unnamed;

import android.view.View;

import com.dravenex.hfiles.R;

/**
 * A recent file's row: kind 1 opens the file, kind 0 (its overflow button) offers to pin or unpin
 * it.
 */
public final class RecentFileClickListener implements View.OnClickListener {
    public final RecentFilesAdapter adapter;
    public final RecentFile file;
    public final byte kind;

    public RecentFileClickListener(RecentFilesAdapter adapter, RecentFile file, byte kind) {
        this.adapter = adapter;
        this.file = file;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 1 falls through to the pin popup.
        if (kind == 1) {
            adapter.activity.openFile(file);
            return;
        }
        ItemCallback popup = new ItemCallback(view.getContext(), view);
        // The single item's label follows the current pin state, so the one action toggles in
        // either direction.
        popup.menu.add(0, 1, 0, adapter.activity.isPinned(file) ? R.string.recent_files_unpin : R.string.recent_files_pin);
        popup.listener = item -> {
            // The item id is not checked because the popup holds only this one item.
            adapter.activity.togglePin(file);
            return true;
        };
        popup.show();
    }
}
