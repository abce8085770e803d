/*
 * Splits the height between vertical bars and the content. onMeasure and onLayout read each bar's
 * offset from its BarLayoutParams. Each bar shows only offset times its height plus margins, and
 * the content gets what is left. openBar and closeBar set the offset at once before the first
 * layout; after it they slide the bar with a ViewDragHelper, and computeScroll drives that slide
 * frame by frame.
 */
package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import unnamed.BarLayoutParams;
import unnamed.LayoutDragCallback;

/**
 * Bars that stay above or below the content instead of over it: a child with a top or bottom
 * gravity is a bar, shown by its offset from 0 (hidden) to 1, and the content takes the rest of the
 * height. Bars slide in and out through their drag callback.
 */
public class PersistentBarLayout extends ViewGroup {
    public static final int STATE = 0;

    /**
     * One helper slides the bars. Its callback is built with bottom gravity.
     */
    private final ViewDragHelper dragger;

    public PersistentBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragger = ViewDragHelper.create(this, new LayoutDragCallback(this, Gravity.BOTTOM, (byte) 0));
    }

    public static int gravityOf(View child) {
        // Assumes BarLayoutParams, which checkLayoutParams guarantees for every child.
        return ((BarLayoutParams) child.getLayoutParams()).gravity;
    }

    public static boolean isBar(View child) {
        int gravity = gravityOf(child) & Gravity.VERTICAL_GRAVITY_MASK;
        return gravity == Gravity.TOP || gravity == Gravity.BOTTOM;
    }

    public static boolean isTopBar(View child) {
        return (gravityOf(child) & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
    }

    public boolean isBarOpen(View bar) {
        // Any offset above 0 counts as open, so a bar that is partly slid in is open.
        return ((BarLayoutParams) bar.getLayoutParams()).offset > 0;
    }

    public void openBar(View bar) {
        moveBar(bar, 1);
    }

    public void closeBar(View bar) {
        moveBar(bar, 0);
    }

    private void moveBar(View bar, float offset) {
        BarLayoutParams params = (BarLayoutParams) bar.getLayoutParams();
        // Before the first layout, or while the bar has no height, there is nothing to slide. The
        // offset is stored directly, the bar is hidden or shown, and a new layout places it.
        if (!ViewCompat.isLaidOut(this) || bar.getHeight() == 0) {
            params.offset = offset;
            bar.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
            refreshContent();
            return;
        }
        // The distance a bar travels is its height plus both vertical margins.
        int range = bar.getHeight() + params.topMargin + params.bottomMargin;
        // Example: a 56 px bar with no margins in an 800 px layout. As a top bar it goes to top 0
        // when opened and -56 when closed. As a bottom bar it goes to 744 when opened and 800 when
        // closed, just below the edge.
        int targetTop = isTopBar(bar) ? params.topMargin - range + (int) (range * offset)
                : getHeight() - (int) (range * offset) + params.topMargin;
        // Made visible even when closing, so the bar stays drawn while it slides out.
        bar.setVisibility(VISIBLE);
        dragger.smoothSlideViewTo(bar, bar.getLeft(), targetTop);
        // Starts the frames in which computeScroll advances the slide.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void refreshLayoutState() {
    }

    public void refreshContent() {
        // Offsets are read during measure and layout, so a new layout pass applies any change.
        requestLayout();
    }

    // Persistent bars cover nothing, so there is no scrim to draw.
    public void refreshScrim() {
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Advances the slide one step each frame and keeps asking for frames until it settles.
        if (dragger.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int openHeight(View bar) {
        BarLayoutParams params = (BarLayoutParams) bar.getLayoutParams();
        // Truncated to whole pixels. Example: a 56 px bar at offset 0.5 shows 28 px.
        return (int) ((bar.getMeasuredHeight() + params.topMargin + params.bottomMargin) * params.offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the full size of the spec whatever its mode, so this layout fills the space it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int barsHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isBar(child)) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                // Bars are measured first, because the content height depends on how much of them
                // is open.
                barsHeight += openHeight(child);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !isBar(child)) {
                // Content gets the full width and whatever height the open bars leave, never less
                // than 0. Its own margins are not applied.
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, height - barsHeight), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        int contentTop = 0;
        int contentBottom = height;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !isBar(child)) {
                continue;
            }
            BarLayoutParams params = (BarLayoutParams) child.getLayoutParams();
            int open = openHeight(child);
            int range = child.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            // A top bar sits partly above the top edge and a bottom bar partly below the bottom
            // edge; the amount out of view is what is not open.
            int top = isTopBar(child) ? params.topMargin - range + open : height - open + params.topMargin;
            child.layout(params.leftMargin, top, params.leftMargin + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (isTopBar(child)) {
                // Each top bar pushes the content down and each bottom bar pulls its bottom up by
                // the open part. Example: 56 px open at the top and 48 px at the bottom of 800 px
                // gives the content 56 to 752.
                contentTop += open;
            } else {
                contentBottom -= open;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !isBar(child)) {
                // Content spans the full width between the edges that the bars left.
                child.layout(0, contentTop, r - l, contentBottom);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Layout attributes from XML, such as gravity, are read into a BarLayoutParams.
        return new BarLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the layout and has no bar gravity, so it is content.
        return new BarLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new BarLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        // Returning false here makes ViewGroup convert foreign params through
        // generateLayoutParams(LayoutParams), which keeps every cast to BarLayoutParams valid.
        return params instanceof BarLayoutParams;
    }
}
