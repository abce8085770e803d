/*
 * Keeps shared empty placeholders for vector builders and counters, and wraps a non-empty
 * Asn1Vector in a new VectorBuilder. Every builder returned here has count set to -1.
 */
package unnamed;

public abstract class CopyFactory {

    public static final VectorBuilder emptyBuilder;

    static {
        emptyBuilder = new VectorBuilder();
        emptyBuilder.count = -1;
    }

    public static VectorBuilder fromSource(Asn1Vector entries) {
        // A vector whose count is 0 or less gets the one shared emptyBuilder, so a change made to
        // it is seen by every caller that got it.
        if (entries.count < 1) {
            return emptyBuilder;
        }
        VectorBuilder edb = new VectorBuilder(entries);
        edb.count = -1;
        return edb;
    }

    public static final VectorCounter emptyCounter;

    static {
        emptyCounter = new VectorCounter();
        emptyCounter.index = -1;
    }

}
