/*
 * Splits the width between side drawers and the content. Each drawer's weight lives in its
 * WeightedLayoutParams. onMeasure and onLayout give each drawer weight times its width plus
 * margins, and the content gets what is left. openDrawer and closeDrawer slide a drawer with the
 * dragger for its side, and computeScroll advances both draggers each frame. refreshLayoutState
 * turns each drawer's weight into its expanded flag.
 */
package com.dravenex.hfiles.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import unnamed.LayoutDragCallback;
import unnamed.WeightedLayoutParams;

/**
 * Drawers that stay beside the content instead of over it: a child with a start or end gravity is a
 * drawer, open by its weight from 0 (closed) to 1, and the content takes the rest of the width.
 * Drawers open and close by sliding, through their drag callbacks.
 */
public class PersistentDrawerLayout extends ViewGroup {
    public static final int STATE = 0;

    /**
     * One dragger per side, chosen by the drawer's resolved gravity.
     */
    private final ViewDragHelper leftDragger;
    private final ViewDragHelper rightDragger;

    public PersistentDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftDragger = ViewDragHelper.create(this, new LayoutDragCallback(this, Gravity.LEFT, (byte) 1));
        rightDragger = ViewDragHelper.create(this, new LayoutDragCallback(this, Gravity.RIGHT, (byte) 1));
    }

    public int gravityOf(View child) {
        int gravity = ((WeightedLayoutParams) child.getLayoutParams()).gravity;
        // Resolves start and end against the layout direction and keeps only the horizontal bits,
        // so callers only see LEFT, RIGHT or neither. For example, START becomes RIGHT in a
        // right-to-left layout.
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    public boolean isDrawer(View child) {
        int gravity = gravityOf(child);
        return gravity == Gravity.LEFT || gravity == Gravity.RIGHT;
    }

    public View findDrawer(int gravity) {
        // The gravity asked for is resolved the same way as each child's, so start and end find
        // the right drawer in either direction.
        int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && gravityOf(child) == absolute) {
                return child;
            }
        }
        // Null when no child is a drawer on that side; if several are, the first in child order
        // wins.
        return null;
    }

    public boolean isDrawerOpen(View drawer) {
        // Any weight above 0 counts as open, including a drawer partly slid in.
        return ((WeightedLayoutParams) drawer.getLayoutParams()).weight > 0;
    }

    public void openDrawer(View drawer) {
        moveDrawer(drawer, 1);
    }

    public void closeDrawer(View drawer) {
        moveDrawer(drawer, 0);
    }

    // Before the first layout the drawer is set at once; after it, it slides.
    private void moveDrawer(View drawer, float weight) {
        WeightedLayoutParams params = (WeightedLayoutParams) drawer.getLayoutParams();
        // Unlike the bar layout, this only checks for a first layout and not for a zero width.
        if (!ViewCompat.isLaidOut(this)) {
            params.weight = weight;
            drawer.setVisibility(weight > 0 ? VISIBLE : INVISIBLE);
            refreshContent();
            return;
        }
        int range = drawer.getWidth() + params.leftMargin + params.rightMargin;
        boolean left = gravityOf(drawer) == Gravity.LEFT;
        // Example: a 300 px drawer with no margins in a 1080 px layout. A left drawer goes to left
        // 0 when opened and -300 when closed. A right drawer goes to 780 when opened and 1080 when
        // closed.
        int targetLeft = left ? params.leftMargin - range + (int) (range * weight)
                : getWidth() - (int) (range * weight) + params.leftMargin;
        // Made visible even when closing, so the drawer stays drawn while it slides out.
        drawer.setVisibility(VISIBLE);
        (left ? leftDragger : rightDragger).smoothSlideViewTo(drawer, targetLeft, drawer.getTop());
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void refreshLayoutState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                WeightedLayoutParams params = (WeightedLayoutParams) child.getLayoutParams();
                // Only a fully open drawer, with weight 1 or more, counts as expanded.
                params.expanded = params.weight >= 1;
            }
        }
    }

    public void refreshContent() {
        // Weights are read during measure and layout, so a new layout pass applies any change.
        requestLayout();
    }

    // Persistent drawers cover nothing, so there is no scrim to draw.
    public void refreshScrim() {
        invalidate();
    }

    @Override
    public void computeScroll() {
        boolean settling = leftDragger.continueSettling(true);
        // The compound assignment calls the right dragger even when the left one is still
        // settling, so both drawers move in the same frame.
        settling |= rightDragger.continueSettling(true);
        if (settling) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private int openWidth(View drawer) {
        WeightedLayoutParams params = (WeightedLayoutParams) drawer.getLayoutParams();
        // Truncated to whole pixels. Example: a 300 px drawer at weight 0.5 takes 150 px.
        return (int) ((drawer.getMeasuredWidth() + params.leftMargin + params.rightMargin) * params.weight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the full size of the spec whatever its mode, so this layout fills the space it is
        // offered.
        setMeasuredDimension(width, height);
        int drawersWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && isDrawer(child)) {
                // Drawers get the exact full height, less their margins, and are measured before
                // the content because the content width depends on them.
                measureChildWithMargins(child, widthMeasureSpec, 0, MeasureSpec.makeMeasureSpec(height,
                        MeasureSpec.EXACTLY), 0);
                drawersWidth += openWidth(child);
            }
        }
        // Example: a 1080 px layout with a 300 px drawer fully open leaves 780 px for the content,
        // never less than 0.
        int contentWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - drawersWidth), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !isDrawer(child)) {
                child.measure(contentWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int contentLeft = 0;
        int contentRight = width;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE || !isDrawer(child)) {
                continue;
            }
            WeightedLayoutParams params = (WeightedLayoutParams) child.getLayoutParams();
            int open = openWidth(child);
            int range = child.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            // A left drawer sits partly off the left edge and a right drawer partly off the right
            // edge; the amount out of view is what is not open.
            int left = gravityOf(child) == Gravity.LEFT ? params.leftMargin - range + open
                    : width - open + params.leftMargin;
            child.layout(left, params.topMargin, left + child.getMeasuredWidth(), params.topMargin + child.getMeasuredHeight());
            if (gravityOf(child) == Gravity.LEFT) {
                contentLeft += open;
            } else {
                contentRight -= open;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && !isDrawer(child)) {
                // Content spans the full height between the edges that the drawers left.
                child.layout(contentLeft, 0, contentRight, b - t);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        WeightedLayoutParams params = new WeightedLayoutParams(getContext(), attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs, WeightedLayoutParams.LAYOUT_ATTRS);
        // Gravity is read from index 0 of LAYOUT_ATTRS and defaults to NO_GRAVITY, which makes the
        // child content rather than a drawer.
        params.gravity = a.getInt(0, Gravity.NO_GRAVITY);
        a.recycle();
        // Drawers start open.
        params.weight = 1;
        // The weight is set to 1 for every inflated child; onMeasure and onLayout read it only for
        // drawers.
        return params;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // A child added without params fills the layout and has no gravity, so it is content.
        return new WeightedLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams params) {
        return new WeightedLayoutParams(params);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams params) {
        // Returning false here makes ViewGroup convert foreign params through
        // generateLayoutParams(LayoutParams), which keeps every cast to WeightedLayoutParams
        // valid.
        return params instanceof WeightedLayoutParams;
    }
}
