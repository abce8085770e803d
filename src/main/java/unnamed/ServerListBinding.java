/*
 * Holds the four views of the server list screen, handed in together at construction and read
 * directly through final fields; only the list itself is typed as a RecyclerView.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the server list.
 */
public final class ServerListBinding {
    public final View root;
    public final View swipeRefresh;
    public final View progress;
    public final RecyclerView recyclerView;

    public ServerListBinding(View root, View swipeRefresh, View progress, RecyclerView recyclerView) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.progress = progress;
        this.recyclerView = recyclerView;
    }
}
