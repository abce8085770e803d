/*
 * A container node whose only override reports the type name "view".
 */
package unnamed;

public final class ViewNode
        extends SvgContainerNode
        implements SvgViewElement {
    @Override
    public final String getTypeName() {
        return "view";
    }
}
