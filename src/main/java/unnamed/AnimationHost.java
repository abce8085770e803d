package unnamed;

import java.util.ArrayList;

/**
 * A transition run by animators; its listeners hear when it starts and ends.
 */
public class AnimationHost {
    public ArrayList listeners;
    public boolean cancelled;
    public boolean running;

    public static void finishTransition(AnimationHost transition) {
        transition.running = false;
    }
}
