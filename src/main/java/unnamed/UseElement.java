/*
 * Element reporting type "use", with align, color, font and size attributes plus a plain string
 * label.
 */
package unnamed;

public final class UseElement extends ElementBase {
    public ShapeAttr alignAttr;
    public ShapeAttr colorAttr;
    public ShapeAttr fontAttr;
    public String labelAttr;
    public ShapeAttr sizeAttr;

    @Override
    public final String getType() {
        return "use";
    }
}
