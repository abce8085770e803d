/*
 * Holds the app manager screen's views as final fields, so the screen's code reaches all of them
 * through one object. The constructor is the only place they are set, and nothing here checks that
 * any of them is non-null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the app manager screen.
 */
public final class AppManagerBinding {
    public final View mainLayout;
    public final Toolbar toolbar;
    public final EditText searchEdit;
    public final ImageButton clearSearchButton;
    public final RecyclerView appList;
    public final ProgressBar progressBar;

    /**
     * The views are taken in the same order as the fields are declared.
     */
    public AppManagerBinding(View mainLayout, Toolbar toolbar, EditText searchEdit, ImageButton clearSearchButton,
            RecyclerView appList, ProgressBar progressBar) {
        this.mainLayout = mainLayout;
        this.toolbar = toolbar;
        this.searchEdit = searchEdit;
        this.clearSearchButton = clearSearchButton;
        this.appList = appList;
        this.progressBar = progressBar;
    }
}
