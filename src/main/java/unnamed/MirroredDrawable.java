/*
 * Wraps another drawable and flips it horizontally when the layout direction is right-to-left
 * (value 1). draw mirrors the canvas around the horizontal center of the bounds, getPadding swaps
 * left and right padding to match, and the drawable reports itself as auto-mirrored. The mode byte
 * changes behavior only in getConstantState, where mode 1 builds a new state from the wrapped
 * drawable's state. The two branches of draw and getPadding do the same work.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public final class MirroredDrawable extends DelegatingDrawable {
    public final byte mode;

    @Override
    public final void draw(Canvas canvas) {
        switch (mode) {
            case 0:
                if (getLayoutDirection() == 1) {
                    float exactCenterX = getBounds().exactCenterX();
                    // Scaling x by -1 around the exact center keeps the image inside its bounds.
                    // For bounds 0..100 the pivot is 50, so a point at 10 maps to 90.
                    canvas.scale(-1.0F, 1.0F, exactCenterX, 0.0F);
                    super.draw(canvas);
                    // Applying the same flip a second time undoes the first, which restores the
                    // canvas for whatever draws next without a save/restore pair.
                    canvas.scale(-1.0F, 1.0F, exactCenterX, 0.0F);
                } else {
                    super.draw(canvas);
                }
                return;
            default:
                Canvas canvas2 = canvas;

                if (getLayoutDirection() == 1) {
                    float centerX = getBounds().exactCenterX();
                    canvas2.scale(-1.0F, 1.0F, centerX, 0.0F);
                    super.draw(canvas2);
                    canvas2.scale(-1.0F, 1.0F, centerX, 0.0F);
                } else {
                    super.draw(canvas2);
                }
                break;
        }
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        switch (mode) {
            case 1:
                Drawable childDrawable = this.wrapped;
                Drawable.ConstantState childState = childDrawable.getConstantState();
                // A null state from the wrapped drawable is passed on as null. Otherwise the
                // child's state is wrapped together with mode 1.
                return childState != null ? new DelegatingConstantState(childState, (byte) 1) : null;
            default:
                return super.getConstantState();
        }
    }

    @Override
    public final boolean getPadding(Rect padding) {
        Rect rect = null;
        switch (this.mode) {
            case 0:
                // Padding is read from the wrapped drawable into the caller's rect and then
                // mirrored in place for right-to-left layouts. For example, left 4 and right 10
                // become left 10 and right 4. The return value is the child's answer, unchanged.
                boolean hasPadding = this.wrapped.getPadding(padding);
                if (this.getLayoutDirection() == 1) {
                    rect = padding;
                    int left = rect.left;
                    rect.left = rect.right;
                    rect.right = left;
                }
                return hasPadding;
            default:
                Rect rectInQuestion = padding;
                boolean hasPaddingOne = this.wrapped.getPadding(rectInQuestion);
                if (this.getLayoutDirection() == 1) {
                    rect = rectInQuestion;
                    int leftCopy = rect.left;
                    rect.left = rect.right;
                    rect.right = leftCopy;
                }
                return hasPaddingOne;
        }
    }

    @Override
    public final boolean isAutoMirrored() {
        // Reports auto-mirroring because draw and getPadding already do the flip for right-to-left
        // layouts.
        return true;
    }

    @Override
    public final boolean onLayoutDirectionChanged(int layoutDirection) {
        switch (this.mode) {
            case 0:
                super.onLayoutDirectionChanged(layoutDirection);
                break;
            default:
                super.onLayoutDirectionChanged(layoutDirection);
                break;
        }

        // Returns true whatever the superclass returned, telling the caller the appearance may
        // have changed.
        return true;
    }

    public MirroredDrawable(Drawable drawable, byte mode) {

        super(drawable);
        this.mode = mode;
    }
}
