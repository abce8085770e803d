/*
 * The visitor type that SvgParentNode.accept takes; it declares no methods.
 */
package unnamed;

public interface SvgVisitor {
}
