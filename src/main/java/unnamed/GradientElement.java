/*
 * An abstract DocumentNode that adds no members of its own.
 */
package unnamed;

public abstract class GradientElement extends DocumentNode {
}
