/*
 * An abstract base whose constructor takes a flags int but keeps nothing.
 */
package unnamed;

public abstract class ContextBase {
    public ContextBase(int flags) {
    }
}
