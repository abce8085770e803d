package unnamed;

/**
 * The orderings of a candidate's values: NATURAL puts an unset value (-1) first and the others
 * ascending, NO_ORDER holds all equal.
 */
public final class CandidateOrders {
    public static final ComparatorBase NATURAL = new ComparatorWrapper(new KindComparator((byte) 2));
    public static final ComparatorBase NO_ORDER = new ComparatorWrapper(new KindComparator((byte) 3));
}
