/*
 * Declares one lookup from a NodeKey to an object.
 */
package unnamed;

public interface NodeLookup {
    Object resolve(NodeKey target);
}
