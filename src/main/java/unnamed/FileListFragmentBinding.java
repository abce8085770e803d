/*
 * Holds the file list's views as final fields, each set once by the constructor and read by
 * whoever shows the layout. The class does no work of its own: it neither finds nor inflates
 * views, so the caller that builds it must already have every view in hand.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.dravenex.hfiles.filelist.BreadcrumbLayout;
import com.dravenex.hfiles.ui.CoordinatorAppBarLayout;
import com.dravenex.hfiles.ui.CoordinatorScrollingFrameLayout;
import com.dravenex.hfiles.ui.PersistentBarLayout;
import com.dravenex.hfiles.ui.PersistentDrawerLayout;

/**
 * The views of the file list's layout: the drawer around the bars, the app bar with the toolbar and
 * breadcrumbs, the content with the list, and the bottom bar.
 */
public final class FileListFragmentBinding implements LayoutBinding {
    public final PersistentDrawerLayout drawerLayout;
    public final PersistentBarLayout barLayout;
    public final CoordinatorAppBarLayout appBarLayout;
    public final BreadcrumbLayout breadcrumbLayout;
    public final CoordinatorScrollingFrameLayout contentLayout;
    public final ProgressBar progress;
    public final Toolbar bottomToolbar;
    public final View drawer;
    public final LinearLayout drawerItems;
    /**
     * The views of the main layout, kept together as one MainLayoutViews object rather than as
     * separate fields here.
     */
    public final MainLayoutViews main;

    /**
     * Takes each view in the same order as the fields and stores it as given; no argument is
     * checked, so a null view stays null until some caller reads it.
     */
    public FileListFragmentBinding(PersistentDrawerLayout drawerLayout, PersistentBarLayout barLayout,
            CoordinatorAppBarLayout appBarLayout, BreadcrumbLayout breadcrumbLayout,
            CoordinatorScrollingFrameLayout contentLayout, ProgressBar progress, Toolbar bottomToolbar, View drawer,
            LinearLayout drawerItems, MainLayoutViews main) {
        this.drawerLayout = drawerLayout;
        this.barLayout = barLayout;
        this.appBarLayout = appBarLayout;
        this.breadcrumbLayout = breadcrumbLayout;
        this.contentLayout = contentLayout;
        this.progress = progress;
        this.bottomToolbar = bottomToolbar;
        this.drawer = drawer;
        this.drawerItems = drawerItems;
        this.main = main;
    }
}
