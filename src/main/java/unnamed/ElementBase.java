package unnamed;

/**
 * An SVG element, known by its type string.
 */
public abstract class ElementBase {
    public abstract String getType();
}
