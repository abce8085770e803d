/*
 * Plays one of two animator roles, picked by the mode byte. In mode 1 it resets the owning
 * IndicatorAnimator when an animation ends and reports the target to its callback. In mode 0 it
 * moves the owner's index forward on each repeat. Every other event, or mode, only forwards to the
 * adapter's empty defaults.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ModeAnimatorListener extends AnimatorListenerAdapter {

    public final byte mode;
    public final IndicatorAnimator owner;

    public ModeAnimatorListener(IndicatorAnimator indicatorAnimator, byte b) {
        mode = b;
        owner = indicatorAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (mode) {
            case 1:
                super.onAnimationEnd(animator);
                IndicatorAnimator owner = this.owner;
                // resetState runs before the callback, so the listener already sees the owner
                // reset.
                owner.resetState();
                ResultListener3 listener = owner.callback;
                if (listener != null) {
                    // target is cast to Result2, which throws if it holds another type.
                    listener.onResult((Result2) owner.target);
                }
                return;

            default:
                super.onAnimationEnd(animator);
                break;
        }

        return;
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        switch (mode) {
            case 0:
                super.onAnimationRepeat(animator);
                IndicatorAnimator owner = this.owner;
                // Wraps around the spec's values: with three values, index 2 becomes 0. An empty
                // values array makes the modulo throw ArithmeticException.
                owner.index = (owner.index + 1) % owner.spec.values.length;
                owner.indexChanged = true;
                return;
            default:
                super.onAnimationRepeat(animator);
        }
    }
}
