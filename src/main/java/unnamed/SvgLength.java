package unnamed;

/**
 * An SVG length, as the nodes that hold one name it.
 */
public final class SvgLength extends ShapeAttr {
    public SvgLength(float value, int unit) {
        super(value, unit);
    }
}
