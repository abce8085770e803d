package unnamed;

import kotlin.collections.ByteIterator;

/**
 * Kotlin's iterator over bytes.
 */
public abstract class AbstractByteIterator extends ByteIterator {
}
