/*
 * Finds each child view by id once and keeps it. findViewById returns null for an id the root
 * lacks, so a field can be null if the layout differs.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;

/**
 * The views of activity_trash.
 */
public final class TrashBinding {
    public final View root;
    public final LinearLayout headerLayout;
    public final TextView countText;
    public final Button emptyTrashButton;
    public final RecyclerView recyclerView;
    public final TextView emptyView;

    /**
     * root must already be inflated, because the lookups search its subtree.
     */
    public TrashBinding(View root) {
        this.root = root;
        headerLayout = root.findViewById(R.id.headerLayout);
        countText = root.findViewById(R.id.countText);
        emptyTrashButton = root.findViewById(R.id.emptyTrashButton);
        recyclerView = root.findViewById(R.id.recyclerView);
        emptyView = root.findViewById(R.id.emptyView);
    }
}
