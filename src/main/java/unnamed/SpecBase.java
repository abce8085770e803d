/*
 * Abstract base that keeps the SpecBuilder it was constructed with.
 */
package unnamed;

public abstract class SpecBase {
    public final SpecBuilder builder;

    public SpecBase(SpecBuilder builder) {
        this.builder = builder;
    }
}
