package unnamed;

import com.google.common.collect.UnmodifiableIterator;

/**
 * Guava's iterator whose remove throws.
 */
public abstract class ReadOnlyIterator extends UnmodifiableIterator {
}
