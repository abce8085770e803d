package unnamed;

/**
 * Marks an iterator whose elements can't be removed through it.
 */
public interface ObjectIterator {
}
