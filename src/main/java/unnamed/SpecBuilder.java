/*
 * An empty class whose instances SpecBase keeps as its builder.
 */
package unnamed;

public class SpecBuilder {
}
