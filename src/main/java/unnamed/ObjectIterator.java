package unnamed;

/**
 * Marks the app's own iterator and entry types.
 */
public interface ObjectIterator {
}
