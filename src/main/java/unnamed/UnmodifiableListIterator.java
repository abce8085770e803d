package unnamed;

/**
 * Guava's list iterator whose set and add throw.
 */
public abstract class UnmodifiableListIterator extends com.google.common.collect.UnmodifiableListIterator {
}
