/*
 * A test on one SVG element; matches says whether it holds.
 */
package unnamed;

public interface Condition {
    boolean matches(SvgElement element);
}
