package unnamed;

/**
 * Scrolls a list along one axis.
 */
public interface ScrollHelper {
}
