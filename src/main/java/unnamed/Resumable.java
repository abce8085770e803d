/*
 * An empty interface: implementers have no methods to provide.
 */
package unnamed;

public interface Resumable {
}
