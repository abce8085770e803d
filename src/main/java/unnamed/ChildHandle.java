/*
 * A DisposableHandle subtype that declares no further members.
 */
package unnamed;

public interface ChildHandle extends DisposableHandle {
}
