package unnamed;

/**
 * An SVG length: a value in a unit.
 */
public class ShapeAttr {
    public final float value;
    public final int unit;

    public ShapeAttr(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }
}
