package unnamed;

/**
 * Makes the animator of a view.
 */
public interface AnimationFactory {
}
