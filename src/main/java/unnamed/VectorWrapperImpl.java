/*
 * A concrete VectorWrapper that adds nothing, so that one can be created.
 */
package unnamed;

public final class VectorWrapperImpl extends VectorWrapper {
}
