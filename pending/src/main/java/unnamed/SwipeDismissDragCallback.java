/*
 * Lets a view be swiped sideways away. onViewCaptured records the pointer and the starting left
 * edge, the clamp methods hold the view on its row within one width of that start,
 * onViewPositionChanged fades it with distance, and onViewReleased sends it back or one width off
 * to a side. Settings and collaborators come from the shared SwipeDismissBehavior.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

// behavior.e: 0 — от начала к концу, 1 — от конца к началу, иначе — в любую сторону
public final class SwipeDismissDragCallback extends ViewDragCallback {
    /**
     * Left edge at capture; clamping, fading and release targets are all measured from it.
     */
    public int initialLeft;
    public final SwipeDismissBehavior behavior;
    /**
     * Pointer that owns the drag, or -1 when none; set on capture and cleared on release.
     */
    public int activePointerId;

    public SwipeDismissDragCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
        this.activePointerId = -1;
    }
    /**
     * One width is allowed on each permitted side, mirrored under RTL; e.g. initialLeft 0, width
     * 300, behavior.e 0 and LTR give [0, 300], so a proposed left of -50 clamps to 0 and 400
     * clamps to 300.
     */
    @Override
    public final int clampViewPositionHorizontal(View child, int left) {
        boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int min;
        int max;
        if (behavior.e != 0 && behavior.e != 1) {
            min = initialLeft - child.getWidth();
            max = initialLeft + child.getWidth();
        } else if (behavior.e == 0) {
            if (isRtl) {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            } else {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            }
        } else {
            if (isRtl) {
                min = initialLeft;
                max = initialLeft + child.getWidth();
            } else {
                min = initialLeft - child.getWidth();
                max = initialLeft;
            }
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View child, int top) {
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public final void onViewCaptured(View child, int activePointerId) {
        this.activePointerId = activePointerId;
        initialLeft = child.getLeft();
        ViewParent parent = child.getParent();
        if (parent != null) {
            // behavior.d reads true only while the parent is being told to stop intercepting
            // touches.
            behavior.d = true;
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.d = false;
        }
    }

    // state: 0 — покой, 1 — перетаскивание, 2 — доводка
    @Override
    public final void onViewDragStateChanged(int state) {
        if (behavior.b != null) {
            final ViewTarget dismissListener = behavior.b.target.viewTarget;
            // States 1 and 2 pause the target, 0 resumes it, and any other value does nothing.
            if (state != 0
                    && (state == 1 || state == 2)) {
                IsolatedViewTypeMap.getInstance().pauseTarget(dismissListener);
            } else if (state == 0) {
                IsolatedViewTypeMap.getInstance().resumeTarget(dismissListener);
            }
        }
    }

    @Override
    public final void onViewPositionChanged(View child, int left, int top) {
        float startAlphaSwipeDistance = child.getWidth() * behavior.f;
        float endAlphaSwipeDistance = child.getWidth() * behavior.g;
        float swipeDistance = Math.abs(left - initialLeft);
        // The fraction branch runs only when the end distance exceeds the start one, so its
        // divisor is positive; e.g. width 400 with behavior.f 0.1 and behavior.g 0.6 gives 40 and
        // 240, and a swipe of 140 yields alpha 0.5.
        if (swipeDistance <= startAlphaSwipeDistance) {
            child.setAlpha(1);
        } else if (swipeDistance >= endAlphaSwipeDistance) {
            child.setAlpha(0);
        } else {
            float fraction = (swipeDistance - startAlphaSwipeDistance)
                    / (endAlphaSwipeDistance - startAlphaSwipeDistance);
            child.setAlpha(Math.min(Math.max(0, 1 - fraction), 1));
        }
    }

    @Override
    public final void onViewReleased(View child, float xvel, float yvel) {
        boolean dismiss = false;
        activePointerId = -1;
        int childWidth = child.getWidth();
        int targetLeft;
        // A fling returns to initialLeft when behavior.e is 0 and the fling points to the start
        // side, when it is 1 and the fling points to the end side, or when it is neither 0, 1 nor
        // 2; with 2 every fling dismisses.
        if (xvel != 0) {
            boolean isRtl = child.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            if (behavior.e != 2
                    && (behavior.e != 0 ?
                    !(behavior.e == 1
                            && (isRtl ? (xvel > 0) : (xvel < 0)))
                    : (isRtl ? !(xvel < 0) : !(xvel > 0)))) {
                targetLeft = initialLeft;
            } else if (xvel < 0) {
                targetLeft = initialLeft - childWidth;
                dismiss = true;
            } else if (child.getLeft() >= initialLeft) {
                targetLeft = initialLeft + childWidth;
                dismiss = true;
            } else {
                targetLeft = initialLeft - childWidth;
                dismiss = true;
            }
        } else {
            int distance = child.getLeft() - initialLeft;
            // Without velocity, half a width decides; width 300 gives 150, so a 160 px drag
            // dismisses toward the side the view sits on and a 100 px drag returns.
            int thresholdDistance = Math.round(child.getWidth() * 0.5F);
            if (Math.abs(distance) < thresholdDistance) {
                targetLeft = initialLeft;
            } else {
                dismiss = true;
                if (xvel < 0) {
                    targetLeft = initialLeft - childWidth;
                } else if (child.getLeft() >= initialLeft) {
                    targetLeft = initialLeft + childWidth;
                } else {
                    targetLeft = initialLeft - childWidth;
                }
            }
        }

        // If behavior.a.p accepts the target, a SettleRunnable carrying the dismiss flag is posted
        // for the next animation frame; otherwise a dismissal goes straight to
        // behavior.b.onDismiss.
        if (behavior.a.p(targetLeft, child.getTop())) {
            child.postOnAnimation(new SettleRunnable(behavior, child, dismiss));
        } else if (dismiss
                && behavior.b != null) {
            behavior.b.onDismiss(child);
        }
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        // Only a free view or its current pointer may capture, so a second finger cannot take over
        // a drag in progress.
        return (activePointerId == -1 || activePointerId == pointerId)
                && behavior.s(child);
    }
}
