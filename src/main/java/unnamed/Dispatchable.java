/*
 * A single-method callback whose work runs when dispatch is called.
 */
package unnamed;

public interface Dispatchable {
    void dispatch();
}
