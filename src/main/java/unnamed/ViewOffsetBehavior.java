/*
 * Lays out a child through CoordinatorLayout, then reapplies offsets through an OffsetHelper
 * created on the first layout. A nonzero pendingOffset is applied as the top offset after that
 * layout and then reset to 0.
 */
package unnamed;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ViewOffsetBehavior extends CoordinatorBehavior {
    public OffsetHelper offsetHelper;
    public int pendingOffset = 0;

    public ViewOffsetBehavior() {
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        // Layout has to run first so that getTop and getLeft below read the new position.
        this.layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            this.offsetHelper = new OffsetHelper(child);
        }

        OffsetHelper offsetHelper = this.offsetHelper;
        View view = (View) offsetHelper.view;
        // The fresh top and left become the base position that applyOffsets works from.
        offsetHelper.layoutTop = view.getTop();
        offsetHelper.layoutLeft = view.getLeft();
        this.offsetHelper.applyOffsets();
        if (this.pendingOffset != 0) {
            offsetHelper = this.offsetHelper;
            int offset = this.pendingOffset;
            // Skips a second applyOffsets when the pending value already equals offsetTop.
            if (offsetHelper.offsetTop != offset) {
                offsetHelper.offsetTop = offset;
                offsetHelper.applyOffsets();
            }

            this.pendingOffset = 0;
        }

        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int index) {
        parent.onLayoutChild(child, index);
    }

    public final int getTopAndBottomOffset() {
        OffsetHelper offsetHelper = this.offsetHelper;
        // Returns 0 before the first layout, when no helper exists yet.
        return offsetHelper != null ? offsetHelper.offsetTop : 0;
    }

    public ViewOffsetBehavior(int i) {
    }
}
