package unnamed;

/**
 * An SVG element that style rules match, within its parent.
 */
public abstract class StyledElement extends DocumentNode {
    public ElementContainer parent;
}
