package unnamed;

/**
 * A CSS selector of an SVG document's style rules.
 */
public interface Selector {
    boolean matches(SvgElement element);
}
