/*
 * Every comparison is passed on unchanged, so signs, ties and exceptions are exactly those of the
 * wrapped comparator.
 */
package unnamed;

/**
 * Orders as the comparator it wraps.
 */
public final class WrappedComparator extends ComparatorBase {
    public final ComparatorBase comparator;

    public WrappedComparator(ComparatorBase comparator) {
        this.comparator = comparator;
    }

    @Override
    public int compare(Object first, Object second) {
        return comparator.compare(first, second);
    }
}
