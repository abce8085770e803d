/*
 * Subclass of ni2 that declares no members; all its behaviour is inherited.
 */
package unnamed;

public final class EmptyCallbackTask extends ni2 {
}
