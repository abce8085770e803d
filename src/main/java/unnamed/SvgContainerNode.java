/*
 * A separate abstract base, not an SvgBaseNode, that also requires a type name.
 */
package unnamed;

public abstract class SvgContainerNode {
    public abstract String getTypeName();
}
