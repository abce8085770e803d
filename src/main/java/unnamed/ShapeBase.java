package unnamed;

/**
 * An SVG shape element, known by its type string.
 */
public abstract class ShapeBase {
    public abstract String getType();
}
