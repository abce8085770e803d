/*
 * Forwards animator start and end callbacks to the listeners of an AnimationHost, with the type
 * byte choosing which callback is forwarded. Type 0 reports onTransitionStart when the animation
 * starts. Type 1 first calls AnimationHost.finishTransition and then reports onTransitionEnd when
 * the animation ends. Any other callback only runs the adapter's default behaviour.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class AnimationStateListener
        extends AnimatorListenerAdapter {
    /**
     * Selects the forwarding behaviour: 0 handles start only, 1 handles end only, and the other
     * callback falls through to the default branch.
     */
    public final byte type;
    public final AnimationHost transition;

    public AnimationStateListener(AnimationHost host, byte type) {
        this.type = type;
        this.transition = host;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.type) {
            default:
                super.onAnimationStart(animator);
                return;
            case 0:
                super.onAnimationStart(animator);
                AnimationHost listener = this.transition;
                ArrayList list = listener.listeners;
                // Listeners are skipped entirely when the list is null or the host is marked
                // cancelled.
                if (list != null && !listener.cancelled) {
                    // The size is read once before the loop, so the loop bound does not follow
                    // changes made to the list while listeners run.
                    int l = list.size();
                    for (int j = 0; j < l; j++)
                        ((AnimationHostListener) list.get(j)).onTransitionStart(listener);
                }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.type) {
            default:
                super.onAnimationEnd(animator);
                return;
            case 1:
                super.onAnimationEnd(animator);
                AnimationHost transition = this.transition;
                // Runs before the listener loop, so the cancelled check below reads the flag as it
                // stands after finishTransition has returned.
                AnimationHost.finishTransition(transition);
                ArrayList list = transition.listeners;
                if (list != null && !transition.cancelled) {
                    int k = list.size();
                    for (int l = 0; l < k; l++)
                        ((AnimationHostListener) list.get(l)).onTransitionEnd(transition);
                }
                break;
        }
    }
}
