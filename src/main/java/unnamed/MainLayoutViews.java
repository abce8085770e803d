/*
 * Holds fixed references to a layout's title text, floating action button, list and toolbar as a
 * LayoutBinding.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class MainLayoutViews implements LayoutBinding {
    public final FloatingActionButton fab;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final TextView title;

    /**
     * The CoordinatorLayout argument is accepted but not stored, so this binding exposes only the
     * four child views.
     */
    public MainLayoutViews(CoordinatorLayout coordinatorLayout, TextView textView, FloatingActionButton fab2, RecyclerView recyclerView, Toolbar toolbar2) {
        this.title = textView;
        this.fab = fab2;
        this.list = recyclerView;
        this.toolbar = toolbar2;
    }
}
