/*
 * Marker interface that adds no members to the inherited BaseCallbacks contract.
 */
package unnamed;

public interface Callbacks extends BaseCallbacks {
}
