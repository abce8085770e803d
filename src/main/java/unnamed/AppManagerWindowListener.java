/*
 * Pads the app manager screen from window insets and toggles an option from the toolbar menu. The
 * main layout keeps its left and right padding, takes the status-bar top inset plus 8 dp on top
 * and 8 dp at the bottom. The app list keeps its left, top and right padding and takes the
 * navigation-bar bottom inset plus 16 px.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.appmanager.AppManagerActivity;

public final class AppManagerWindowListener
    implements OnApplyWindowInsetsListener, Toolbar.OnMenuItemClickListener
{
    public final AppManagerActivity activity;

    public AppManagerWindowListener(AppManagerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets)
    {
        v.getClass();

        Insets statusInsets =
                insets.getInsets(WindowInsetsCompat.Type.statusBars());

        statusInsets.getClass();

        Insets navigationInsets =
                insets.getInsets(WindowInsetsCompat.Type.navigationBars());

        navigationInsets.getClass();

        AppManagerBinding binding = activity.binding;

        // A missing binding is a hard failure: it is reported through Checks.throwUninitialized, then throw null
        // raises a NullPointerException.
        if (binding == null)
        {
            Checks.throwUninitialized("binding");
            throw null;
        }

        View mainLayout = binding.mainLayout;

        int paddingLeft = mainLayout.getPaddingLeft();
        // Density times 8 turns 8 dp into pixels, truncated by the cast; for example, a status top
        // of 63 at density 2.75 gives 63 + 22 = 85.
        int paddingTop = statusInsets.top + (int) (activity.getResources().getDisplayMetrics().density * 8.0F);

        AppManagerBinding rightBinding = activity.binding;

        if (rightBinding == null)
        {
            Checks.throwUninitialized("binding");
            throw null;
        }

        int paddingRight = rightBinding.mainLayout.getPaddingRight();

        int paddingBottom = (int)(activity.getResources().getDisplayMetrics().density * 8.0F);

        mainLayout.setPadding(paddingLeft, paddingTop,
                paddingRight, paddingBottom);

        AppManagerBinding listBinding = activity.binding;

        if (listBinding == null)
        {
            Checks.throwUninitialized("binding");
            throw null;
        }

        View appListView = (RecyclerView) listBinding.appList;

        int paddingLeft2 = appListView.getPaddingLeft();

        AppManagerBinding listTopBinding = activity.binding;

        if (listTopBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        int paddingTop2 = ((RecyclerView) listTopBinding.appList).getPaddingTop();

        AppManagerBinding listRightBinding = activity.binding;
        if (listRightBinding == null) {
            Checks.throwUninitialized("binding");
            throw null;
        }

        int paddingRight2 = ((RecyclerView) listRightBinding.appList).getPaddingRight();

        // The 16 is added in raw pixels, not scaled by density; for example, a bottom inset of 48
        // gives 64.
        int paddingBottom2 =  navigationInsets.bottom
                + 16;

        appListView.setPadding(paddingLeft2, paddingTop2,
                paddingRight2, paddingBottom2);

        // The insets are returned unconsumed, so they are passed on unchanged.
        return insets;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem)
    {
        // Each click flips optionEnabled and rebuilds the list, and returning true reports the
        // click as handled.
        activity.optionEnabled ^= true;
        activity.refreshList();

        return true;
    }
}
