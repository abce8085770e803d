/*
 * Bundles four view-related jobs into one Runnable; each constructor sets the kind, and the three
 * Object fields hold that job's inputs. Kind 0 steps an app bar fling on each animation frame.
 * Kind 1 runs a callable and posts its result to a Handler. Kind 2 invalidates a view and defers
 * follow-up work until the view is attached. Kind 3 attaches saved state to a view and then starts
 * an animator.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class ViewTaskRunnable implements Runnable {
   
  public final byte kind;
  /**
   * The types of view, arg and extra change with kind, and run casts them to match.
   */
  public Object view;
  public Object arg;
  public Object extra;

  public ViewTaskRunnable(View view, TaskDispatcher dispatcher, WindowManager windowManager) {
    kind = 2;
    this.view = view;
    arg = dispatcher;
    extra = windowManager;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0: {
        AppBarBehavior baseBehavior = (AppBarBehavior) extra;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) arg;
        View view = (View) this.view;
        if (view != null) {
            OverScroller scroller = baseBehavior.d;
        if (scroller != null) {
            // While the scroller is still moving, this passes its current Y to the behavior and
            // reposts itself for the next frame. Once it has finished, it settles the header and
            // applies the computed offset if a snap is pending.
            if (scroller.computeScrollOffset()) {
                baseBehavior.A(coordinatorLayout, view, baseBehavior.d.getCurrY());
                view.postOnAnimation(this);
            } else {
                HeaderView header = (HeaderView) view;
              baseBehavior.B(coordinatorLayout, header);
              if (header.pendingSnap) {
                  header.setOffset(header.computeOffset(AppBarBehavior.v(coordinatorLayout)));
              }
            }
        }
      }
        break;
      }
      case 1: {
          Object result = null;
          try {
              // A callable that throws is treated as a null result, which is still posted.
              result = ((CallableTask) arg).call();
          } catch (Exception ignored) {}

          ResultHolder holder = (ResultHolder) view;

          Handler handler = (Handler) extra;

          ResultRunnable runnable = new ResultRunnable(holder, result, (byte) 12);
          handler.post(runnable);
          break;
      }
      case 2: {
          View view = (View) this.view;
          view.invalidate();
          TaskDispatcher dispatcher = (TaskDispatcher) arg;
          WindowManager windowManager = (WindowManager) extra;
          AttachedRunnable attachedRunnable = new AttachedRunnable(view, dispatcher, windowManager, view);
          // The follow-up runs only once the view is attached to a window.
          ViewAttachHelper.runWhenAttached(view, attachedRunnable);
          break;
      }
      default: {
        View view = (View) this.view;
        RecordStream stream = (RecordStream) arg;
        ValueAnimator valueAnimator = (ValueAnimator) extra;
          // The state is attached before the animator starts.
          SavedStateHelper.attach(view, stream);
          valueAnimator.start();
      }
    }
  }

  public ViewTaskRunnable(
          AppBarBehavior appBarLayoutBaseBehavior,
          CoordinatorLayout coordinatorLayout,
          View view) {

    this.kind = 0;
    this.extra = appBarLayoutBaseBehavior;
    this.arg = coordinatorLayout;
    this.view = view;
  }

  /**
   * Sets only the kind. view, arg and extra must be assigned before run, because case 1 casts all
   * three.
   */
  public ViewTaskRunnable() {kind = 1;}

  public ViewTaskRunnable(View view, AnimationFactory factory, RecordStream arg, ValueAnimator valueAnimator) {
    kind = 3;
    this.view = view;
    this.arg = arg;
    this.extra = valueAnimator;
  }
}
