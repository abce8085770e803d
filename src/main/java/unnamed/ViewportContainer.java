package unnamed;

/**
 * An SVG element that lays its content into a viewport.
 */
public abstract class ViewportContainer extends DocumentNode {
}
