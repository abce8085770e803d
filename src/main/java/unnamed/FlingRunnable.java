/*
 * Drives a fling frame by frame. Each run advances the OverScroller, shifts the view's transform
 * matrix by the change in position, and reposts itself until the scroller finishes.
 */
package unnamed;

import android.content.Context;
import android.widget.OverScroller;

public final class FlingRunnable implements Runnable {
    public final OverScroller scroller;
    public final TransformableView view;
    public int lastX;
    public int lastY;

    public FlingRunnable(TransformableView transformableView, Context context) {
        this.view = transformableView;
        this.scroller = new OverScroller(context);
    }

    @Override
    public void run() {
        if (!this.scroller.isFinished()) {
            if (this.scroller.computeScrollOffset()) {
                int newX = this.scroller.getCurrX();
                int newY = this.scroller.getCurrY();
                {
                    TransformableView target = this.view;
                    // The translation is the negative of the scroll delta: lastX 0 and newX 30
                    // give postTranslate(-30, ...). lastX and lastY must hold the fling's start
                    // before the first run.
                    target.transformMatrix.postTranslate(this.lastX - newX, this.lastY - newY);
                    target.applyMatrix();
                }
                this.lastX = newX;
                this.lastY = newY;
                TransformableView target = this.view;
                target.hostView.postOnAnimation(this);
            }
        }
    }

}
