/*
 * Abstract base whose subclasses must report a type name string.
 */
package unnamed;

public abstract class SvgBaseNode {
    public abstract String getTypeName();
}
