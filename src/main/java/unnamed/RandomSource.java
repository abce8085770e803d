/*
 * Supplies the calling thread's ThreadLocalRandom as the Random for subclasses, and passes 0 to
 * ContextBase.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public abstract class RandomSource extends ContextBase {
    public Random currentRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }

    public RandomSource() {
        super(0);
    }
}
