package unnamed;

import android.view.View;
import android.widget.ListView;
import android.widget.OverScroller;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

/*
 * Stands in for Material's AppBarLayout.BaseBehavior, which is protected there, with the fling
 * scroller and the calls of its header behaviour that are not public: what ViewTaskRunnable's
 * fling role uses.
 */
public abstract class AppBarBehavior {
    public OverScroller d;

    // Moves the header to the offset.
    public abstract void A(CoordinatorLayout parent, View header, int offset);

    // The fling has ended: the header snaps.
    public abstract void B(CoordinatorLayout parent, HeaderView header);

    // The first child of the layout that scrolls.
    public static View v(CoordinatorLayout parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedScrollingChild || child instanceof ListView || child instanceof ScrollView) {
                return child;
            }
        }
        return null;
    }
}
