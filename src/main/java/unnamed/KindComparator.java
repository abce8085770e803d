/*
 * A single comparator class whose kind byte picks one of many orderings, each casting its
 * arguments to a different type. Kinds 0 to 15 each have a case, and any other kind, including a
 * negative one, compares times. Kind 5 builds kind 7 and kind 8 comparators of its own to pick and
 * compare list maxima. Callers must pass elements of the type that their kind expects, or a
 * ClassCastException follows.
 */
package unnamed;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.google.common.collect.ComparisonChain;

public final class KindComparator implements Comparator {
    public final byte kind;

    public KindComparator(byte kind) {
        this.kind = kind;
    }

    // The kind selects the type of the compared values and how they are ordered.
    @Override
    public final int compare(final Object left, final Object right) {
        switch (this.kind) {
            case 0:
                // The larger rank sorts first.
                return ((RankedItem) right).rank - ((RankedItem) left).rank;
            case 1:
                return Integer.compare(((CountedItem) right).count, ((CountedItem) left).count);
            case 2: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                // A value of -1 sorts before every other value, and two -1 values are equal. For
                // example, (-1, 5) gives -1, (5, -1) gives 1, and (3, 7) gives -4.
                if (first == -1) {
                    if (second != -1) {
                        return -1;
                    }
                } else if (second == -1) {
                    return 1;
                } else {
                    return first - second;
                }

                return 0;
            }
            case 3: {
                Integer first = (Integer) left;
                Integer second = (Integer) right;
                // Every pair compares equal, so a stable sort keeps the input order.
                return 0;
            }
            case 4:
                // Each list is reduced to its naturally greatest element; an empty list makes
                // Collections.max throw NoSuchElementException.
                return ((RankedEntry) Collections.max((List) left)).compareRank((RankedEntry) Collections.max((List) right));
            case 5:
                // Three keys in turn: the sign of compareBasic between the two lists' kind-7
                // maxima, then the list sizes with the smaller size first, then the kind-8 maxima
                // under kind 8. Each list must be non-empty.
                return ComparisonChain.start().compare(ScoredCandidate.compareBasic((ScoredCandidate) Collections.max((List) left, new KindComparator((byte) 7)), (ScoredCandidate) Collections.max((List) right, new KindComparator((byte) 7))), 0).compare(((List) left).size(), ((List) right).size()).compare((ScoredCandidate) Collections.max((List) left, new KindComparator((byte) 8)), (ScoredCandidate) Collections.max((List) right, new KindComparator((byte) 8)), new KindComparator((byte) 8)).result();
            case 6:
                // Only the first element of each list decides; an empty list throws
                // IndexOutOfBoundsException.
                return ((GroupedEntry) ((List) left).get(0)).compareEntry((GroupedEntry) ((List) right).get(0));
            case 7:
                return ScoredCandidate.compareBasic((ScoredCandidate) left, (ScoredCandidate) right);
            case 8: {
                ScoredCandidate first = (ScoredCandidate) left;
                ScoredCandidate second = (ScoredCandidate) right;
                ComparatorBase order;
                ComparatorBase naturalOrder;
                // Only the left candidate's flags and settings choose the orders used for both
                // candidates.
                if (first.withinLimits && first.withinCapabilities) {
                    order = CandidateOrders.NATURAL;
                    naturalOrder = order;
                } else {
                    naturalOrder = CandidateOrders.NATURAL;
                    order = naturalOrder.wrapForCompare();
                }

                // When sortByValue is off, the first link uses NO_ORDER for the primary values.
                ComparatorBase primaryOrder = first.settings.sortByValue ? naturalOrder.wrapForCompare() : CandidateOrders.NO_ORDER;

                // ComparisonChain stops at the first non-zero link: primary by primaryOrder, then
                // secondary by order, then primary again by order.
                return ComparisonChain.start().compare(first.primaryValue, second.primaryValue, primaryOrder).compare(first.secondaryValue, second.secondaryValue, order).compare(first.primaryValue, second.primaryValue, order).result();
            }
            case 9: {
                byte[] first = (byte[]) left;
                byte[] second = (byte[]) right;
                // A shorter array always sorts first, whatever its bytes. Arrays of equal length
                // compare as signed bytes, so {-1} against {1} gives -2 and {1} against {0, 0}
                // gives -1.
                if (first.length == second.length) {
                    for (int index = 0; index < first.length; ++index) {
                        if (first[index] != second[index]) {
                            return first[index] - second[index];
                        }
                    }

                    return 0;
                } else {
                    return first.length - second.length;
                }
            }
            case 10:
                // The longer sequence sorts first.
                return ((CharSequence) right).length() - ((CharSequence) left).length();
            case 11:
                return ((IndexedScore) left).index - ((IndexedScore) right).index;
            case 12:
                // Float.compare puts -0.0 before 0.0 and NaN after every other value.
                return Float.compare(((IndexedScore) left).score, ((IndexedScore) right).score);
            case 13: {
                // The higher secondCount sorts first, with ties broken by ascending name and then
                // ascending detail.
                int result = Integer.compare(((CountedName) right).secondCount, ((CountedName) left).secondCount);
                if (result == 0) {
                    result = ((CountedName) left).name.compareTo(((CountedName) right).name);
                    if (result == 0) {
                        result = ((CountedName) left).detail.compareTo(((CountedName) right).detail);
                    }
                }

                return result;
            }
            case 14: {
                // The higher firstCount sorts first, with ties broken by descending name and then
                // descending detail.
                int result = Integer.compare(((CountedName) right).firstCount, ((CountedName) left).firstCount);
                if (result == 0) {
                    result = ((CountedName) right).name.compareTo(((CountedName) left).name);
                    if (result == 0) {
                        result = ((CountedName) right).detail.compareTo(((CountedName) left).detail);
                    }
                }

                return result;
            }
            case 15:
                return Integer.compare(((WrappedItem) left).item.position, ((WrappedItem) right).item.position);
            default:
                return Long.compare(((TimedItem) left).time, ((TimedItem) right).time);
        }
    }
}
