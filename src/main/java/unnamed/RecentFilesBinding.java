/*
 * Looks up each view of the recent-files layout once from its root and keeps it in a field, so
 * later code reads fields instead of searching the hierarchy.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dravenex.hfiles.R;

/**
 * The views of activity_recent_files.
 */
public final class RecentFilesBinding {
    public final View root;
    public final EditText searchEdit;
    public final ImageButton clearSearchButton;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    public RecentFilesBinding(View root) {
        this.root = root;
        // findViewById returns null for an id that the inflated layout lacks, so root must be the
        // activity_recent_files layout.
        searchEdit = root.findViewById(R.id.searchEdit);
        clearSearchButton = root.findViewById(R.id.clearSearchButton);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
