/*
 * Drag callback shared by two persistent layouts, with kind choosing the behaviour: kind 0 moves
 * bars of a PersistentBarLayout vertically, other kinds move drawers of a PersistentDrawerLayout
 * horizontally. The clamp methods keep a dragged view between its hidden and shown positions using
 * the drag range, which is the view's size plus both margins along that axis.
 * onViewPositionChanged turns each new position back into a fraction of that range, stores it in
 * the view's layout params and then has the parent refresh its state, content and scrim.
 * onEdgeTouched closes the view on the opposite edge.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.dravenex.hfiles.ui.PersistentBarLayout;
import com.dravenex.hfiles.ui.PersistentDrawerLayout;

public final class LayoutDragCallback extends ViewDragCallback {
    /**
     * Selects the branch: 0 takes the bar code, any other value the drawer code, except that the
     * horizontal drag range is computed only for 1.
     */
    public final byte kind;
    public final ViewGroup parent;
    /**
     * Edge or side this callback serves; onEdgeTouched compares it with 48 or 3 to find the
     * opposite one.
     */
    public final byte gravity;

    public LayoutDragCallback(ViewGroup parent, int gravity, byte kind) {
        this.kind = kind;
        this.parent = parent;
        this.gravity = (byte) gravity;
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        switch (this.kind) {
            case 0:
                return view.getLeft();
            default:
                PersistentDrawerLayout persistentDrawerLayout = (PersistentDrawerLayout) this.parent;
                int state = PersistentDrawerLayout.STATE;
                if (persistentDrawerLayout.gravityOf(view) == 3) {
                    // For gravity 3 the span is -range to 0; e.g. a 300-wide drawer with 10 px
                    // margins has range 320, so a requested left of -500 clamps to -320.
                    return RangeUtils.clampToRange(left, new IntSpan(-getViewHorizontalDragRange(view), 0, 1));
                }
                int width = persistentDrawerLayout.getWidth();
                // Other drawers use the span from width minus range to width, so with width 1080
                // and range 320 the left stays between 760 and 1080.
                return RangeUtils.clampToRange(left, new IntSpan(width - getViewHorizontalDragRange(view), width, 1));
        }
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        switch (this.kind) {
            case 0:
                PersistentBarLayout persistentBarLayout = (PersistentBarLayout) this.parent;
                // Top bars slide within -range to 0, other bars within height minus range to
                // height.
                if (PersistentBarLayout.isTopBar(view)) {
                    return RangeUtils.clampToRange(top, new IntSpan(-getViewVerticalDragRange(view), 0, 1));
                }
                int height = persistentBarLayout.getHeight();
                return RangeUtils.clampToRange(top, new IntSpan(height - getViewVerticalDragRange(view), height, 1));
            default:
                // Drawers never move vertically.
                return view.getTop();
        }
    }

    @Override
    public int getViewHorizontalDragRange(View view) {
        switch (this.kind) {
            case 1:
                PersistentDrawerLayout persistentDrawerLayout = (PersistentDrawerLayout) this.parent;
                int state = PersistentDrawerLayout.STATE;
                // Children that are not drawers report no range, so they cannot be dragged along
                // this axis.
                if (!persistentDrawerLayout.isDrawer(view)) {
                    return 0;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams weightedLayoutParams = (WeightedLayoutParams) layoutParams;
                // Range is width plus left and right margins, e.g. 300 + 10 + 10 = 320.
                return weightedLayoutParams.rightMargin + (view.getWidth() + weightedLayoutParams.leftMargin);
            default:
                // Kind 0 and any kind above 1 use the inherited range.
                return super.getViewHorizontalDragRange(view);
        }
    }

    @Override
    public int getViewVerticalDragRange(View view) {
        switch (this.kind) {
            case 0:
                if (!PersistentBarLayout.isBar(view)) {
                    return 0;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ViewGroup.MarginLayoutParams barLayoutParams = (BarLayoutParams) layoutParams;
                // Range is height plus top and bottom margins, e.g. 100 + 0 + 0 = 100.
                return barLayoutParams.bottomMargin + (view.getHeight() + barLayoutParams.topMargin);
            default:
                return super.getViewVerticalDragRange(view);
        }
    }

    @Override
    public final void onEdgeTouched(View view, int i) {
        switch (this.kind) {
            case 0:
                PersistentBarLayout persistentBarLayout = (PersistentBarLayout) this.parent;
                // The bar on the opposite edge
                int oppositeGravity = this.gravity == 48 ? 80 : 48;
                int state = PersistentBarLayout.STATE;
                // Only the bits under mask 112 are compared, so other gravity bits on a child
                // don't affect the match.
                int verticalGravity = oppositeGravity & 112;
                // Children are scanned in order and the first match is taken; a null child fails
                // the assertion and returns without closing anything.
                int childIndex = 0;
                View opposite = null;
                while (true) {
                    if (childIndex < persistentBarLayout.getChildCount()) {
                        View childAt = persistentBarLayout.getChildAt(childIndex);
                        if (childAt == null) {
                            AssertUtils.fail();
                            return;
                        } else if ((PersistentBarLayout.gravityOf(childAt) & 112) == verticalGravity) {
                            opposite = childAt;
                            break;
                        }
                        childIndex++;
                    } else {
                        break;
                    }
                }
                // With no matching child nothing is closed.
                if (opposite != null) {
                    persistentBarLayout.closeBar(opposite);
                }
                return;
            default:
                PersistentDrawerLayout persistentDrawerLayout = (PersistentDrawerLayout) this.parent;
                // The drawer on the opposite side
                int oppositeSide = this.gravity == 3 ? 5 : 3;
                int drawerState = PersistentDrawerLayout.STATE;
                // A null result means there is no drawer on the opposite side to close.
                View drawer = persistentDrawerLayout.findDrawer(oppositeSide);
                if (drawer != null) {
                    persistentDrawerLayout.closeDrawer(drawer);
                }
                return;
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        switch (this.kind) {
            case 0: {
                int viewVerticalDragRange = getViewVerticalDragRange(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                BarLayoutParams barLayoutParams = (BarLayoutParams) layoutParams;
                PersistentBarLayout persistentBarLayout = (PersistentBarLayout) this.parent;
                float offset;
                if (PersistentBarLayout.isTopBar(view)) {
                    // For a top bar with topMargin 0 and range 100, top -50 gives (-50 - 0 + 100)
                    // / 100 = 0.5.
                    offset = (float) (top - barLayoutParams.topMargin + viewVerticalDragRange) / viewVerticalDragRange;
                    barLayoutParams.offset = offset;
                } else {
                    int height = persistentBarLayout.getHeight();
                    // Bottom bars are measured from the parent's bottom: height 1000, topMargin 0,
                    // range 100 and top 950 give (0 + 1000 - 950) / 100 = 0.5.
                    offset = (float) (barLayoutParams.topMargin + height - top) / viewVerticalDragRange;
                    barLayoutParams.offset = offset;
                }
                // An offset at or below zero sets visibility 4, otherwise 0, before the parent
                // refreshes its state, content and scrim in that order.
                view.setVisibility(!(offset <= 0.0f) ? 0 : 4);
                persistentBarLayout.refreshLayoutState();
                persistentBarLayout.refreshContent();
                persistentBarLayout.refreshScrim();
                return;
            }
            default: {
                int viewHorizontalDragRange = getViewHorizontalDragRange(view);
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                WeightedLayoutParams weightedLayoutParams = (WeightedLayoutParams) layoutParams2;
                PersistentDrawerLayout persistentDrawerLayout = (PersistentDrawerLayout) this.parent;
                int state = PersistentDrawerLayout.STATE;
                float weight;
                if (persistentDrawerLayout.gravityOf(view) == 3) {
                    // Drawer with gravity 3: range 320, leftMargin 10 and left -150 give (-150 -
                    // 10 + 320) / 320 = 0.5.
                    weight = (float) (left - weightedLayoutParams.leftMargin + viewHorizontalDragRange) / viewHorizontalDragRange;
                    weightedLayoutParams.weight = weight;
                } else {
                    int width = persistentDrawerLayout.getWidth();
                    // Other drawers: width 1080, leftMargin 10, range 320 and left 930 give (10 +
                    // 1080 - 930) / 320 = 0.5.
                    weight = (float) (weightedLayoutParams.leftMargin + width - left) / viewHorizontalDragRange;
                    weightedLayoutParams.weight = weight;
                }
                // Same visibility rule as for bars, applied to the weight.
                view.setVisibility(!(weight <= 0.0f) ? 0 : 4);
                persistentDrawerLayout.refreshLayoutState();
                persistentDrawerLayout.refreshContent();
                persistentDrawerLayout.refreshScrim();
                return;
            }
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        // No view is captured through this callback, whatever the view or pointer.
        return false;
    }
}
