/*
 * Looks up the views of the safe folder screen's layout by id once, in the constructor, and keeps
 * them in final fields, so callers reach them without repeated findViewById calls.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;

/**
 * The views of activity_safe_folder.
 */
public final class SafeFolderBinding {
    public final View root;
    public final LinearLayout headerLayout;
    public final Toolbar toolbar;
    public final TextView countText;
    public final Button importButton;
    public final RecyclerView recyclerView;
    public final LinearLayout emptyView;

    public SafeFolderBinding(View root) {
        this.root = root;
        // Each id must exist under root: findViewById returns null otherwise, and that field would
        // stay null.
        headerLayout = root.findViewById(R.id.headerLayout);
        toolbar = root.findViewById(R.id.toolbar);
        countText = root.findViewById(R.id.countText);
        importButton = root.findViewById(R.id.importButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
