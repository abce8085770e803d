/*
 * Line shape with two endpoints, x1/y1 and x2/y2, that reports its type as "line".
 */
package unnamed;

public final class LineShape extends ShapeBase {

    public ShapeAttr x1;
    public ShapeAttr y1;
    public ShapeAttr x2;
    public ShapeAttr y2;

    @Override
    public String getType() {
        return "line";
    }

}
