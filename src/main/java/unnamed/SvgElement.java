/*
 * An abstract StyledElement that adds no members and inherits the parent field.
 */
package unnamed;

public abstract class SvgElement extends StyledElement {
}
