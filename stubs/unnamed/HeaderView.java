package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/*
 * Stands in for Material's AppBarLayout as ViewTaskRunnable's fling role reads it: whether it lifts
 * as its content scrolls, whether the scrolling child calls for that, and the lifted state, which
 * are not public there.
 */
public abstract class HeaderView extends AppBarLayout {
    public boolean pendingSnap;

    public HeaderView(Context context) {
        super(context);
    }

    public abstract boolean computeOffset(View scrollingChild);

    public abstract void setOffset(boolean lifted);
}
