package unnamed;

/**
 * One condition of a CSS selector, such as a pseudo-class.
 */
public interface SelectorCondition {
    boolean matches(StyledElement element);
}
