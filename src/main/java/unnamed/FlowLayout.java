/*
 * Places child views in rows in child order, mirrored in right-to-left layouts, and starts a new
 * row when the next child would pass the end padding, unless singleLine is set. onMeasure measures
 * each visible child and runs this row-wrapping walk to size the group from its specs. onLayout
 * repeats the walk to place children, counting rows into rowCount and tagging each child with its
 * row index. Both passes read itemSpacing and lineSpacing, and the setters only store values.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.chip.ChipGroup;
import com.dravenex.hfiles.R;

public abstract class FlowLayout extends ViewGroup {

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int itemSpacing;
    public int lineSpacing;
    public boolean singleLine;
    /**
     * Set by onLayout: zero when there are no children, otherwise the number of rows used,
     * counting from one.
     */
    public int rowCount;

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getRowCount() {
        return rowCount;
    }

    /**
     * A child moves to a new row when its right edge would pass the group width minus end padding.
     * For example, with width 300, end padding 10 and x at 200, a 120-wide child ends at 320 >
     * 290, so it restarts at startPadding, lineSpacing below the previous child's bottom.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }

        rowCount = 1;
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        int startPadding = isRtl ? getPaddingRight() : getPaddingLeft();
        int endPadding = isRtl ? getPaddingLeft() : getPaddingRight();
        int x = startPadding;
        int y = getPaddingTop();
        int bottom = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // GONE children take no space and get row index -1 in their tag.
            if (child.getVisibility() == GONE) {
                child.setTag(R.id.row_index_key, -1);
                continue;
            }

            int startMargin = 0;
            int endMargin = 0;
            LayoutParams cl = child.getLayoutParams();
            if (cl instanceof MarginLayoutParams) {
                MarginLayoutParams clParams = ((MarginLayoutParams) cl);
                startMargin = clParams.getMarginStart();
                endMargin = clParams.getMarginEnd();
            }

            int cLeft = x + startMargin;
            int cRight = cLeft + child.getMeasuredWidth();
            if (!singleLine && cRight > r - l - endPadding) {
                cLeft = startPadding + startMargin;
                cRight = cLeft + child.getMeasuredWidth();
                y = bottom + lineSpacing;
                rowCount++;
                x = startPadding;
            }
            // Stores the zero-based row of this child in the view tag under row_index_key.
            child.setTag(R.id.row_index_key, rowCount - 1);
            bottom = y + child.getMeasuredHeight();
            int l2, l3, l4, l5;
            // In right-to-left layout the box is mirrored across the group's width. With width
            // 300, cLeft 20 and cRight 120, the child spans 180 to 280.
            if (isRtl) {
                l2 = r - l - cRight;
                l3 = y;
                l4 = r - l - x - startMargin;
                l5 = bottom;
            } else {
                l2 = cLeft;
                l3 = y;
                l4 = cRight;
                l5 = bottom;
            }
            child.layout(l2, l3, l4, l5);
            // Advances past the child, both margins and itemSpacing, so the spacing follows every
            // child, including the last one in a row.
            x += startMargin + child.getMeasuredWidth() + endMargin + itemSpacing;
        }
    }

    /**
     * Runs the same wrapping walk as onLayout over freshly measured children, tracking the widest
     * right edge and the last child's bottom, then fits those to the width and height specs.
     */
    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Without a bounded width spec, children are never wrapped.
        // The height cannot report accurately until after it has measured the children.
        int width = widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY ? sizeWidth : Integer.MAX_VALUE;

        int l = getPaddingLeft();
        int t = getPaddingTop();

        int maxRight = width - getPaddingRight();

        int x = l;
        int y = t;
        int bottom = t;
        int rw = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            int startMargin = 0;
            int endMargin = 0;
            LayoutParams cl = child.getLayoutParams();
            if (cl instanceof MarginLayoutParams) {
                MarginLayoutParams clParams = ((MarginLayoutParams) cl);
                startMargin = clParams.leftMargin;
                endMargin = clParams.rightMargin;
            }

            int cLeft = x + startMargin;
            int cRight = cLeft + child.getMeasuredWidth();

            if (cRight > maxRight && !singleLine) {
                cLeft = l + startMargin;
                cRight = cLeft + child.getMeasuredWidth();
                x = l;
                y = bottom + lineSpacing;
            }

            bottom = y + child.getMeasuredHeight();
            // rw keeps the widest right edge seen in any row, not the width of the last row.
            if (cRight > rw) rw = cRight;
            x += startMargin + child.getMeasuredWidth() + endMargin + itemSpacing;

            // Only the final child's end margin is added to the content width.
            if (i == getChildCount() - 1) {
                rw += endMargin;
            }
        }

        rw += getPaddingRight();
        int rh = bottom + getPaddingBottom();

        int unscaledWidth;
        int unscaledHeight;
        // EXACTLY takes the spec size as given. AT_MOST clamps the content size to it, so content
        // 250 with a limit of 200 gives 200. UNSPECIFIED or any other mode uses the content size.
        switch (widthMode) {
            default:
            case MeasureSpec.UNSPECIFIED:
                unscaledWidth = rw;
                break;

            case MeasureSpec.EXACTLY:
                unscaledWidth = sizeWidth;
                break;

            case MeasureSpec.AT_MOST:
                unscaledWidth = Math.min(rw, sizeWidth);
                break;
        }
        switch (heightMode) {
            default:
            case MeasureSpec.UNSPECIFIED:
                unscaledHeight = rh;
                break;

            case MeasureSpec.EXACTLY:
                unscaledHeight = sizeHeight;
                break;

            case MeasureSpec.AT_MOST:
                unscaledHeight = Math.min(rh, sizeHeight);
                break;
        }
        setMeasuredDimension(unscaledWidth, unscaledHeight);
    }

    public void setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        this.lineSpacing = lineSpacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
