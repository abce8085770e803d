/*
 * Receives a transition's start and its end.
 */
package unnamed;

public interface AnimationHostListener {
    void onTransitionStart(AnimationHost transition);

    void onTransitionEnd(AnimationHost transition);
}
