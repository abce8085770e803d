/*
 * Shape element reporting type "rect", with fields for fill, stroke, width, height, rx and ry
 * attributes.
 */
package unnamed;

public final class RectElement extends ShapeBase {
    public ShapeAttr fillAttr;
    public ShapeAttr heightAttr;
    public ShapeAttr rxAttr;
    public ShapeAttr ryAttr;
    public ShapeAttr strokeAttr;
    public ShapeAttr widthAttr;

    @Override
    public final String getType() {
        return "rect";
    }
}
