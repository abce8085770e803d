/*
 * Declares no members, so it serves only as a type that other classes implement or pass around.
 */
package unnamed;

public interface SessionContext {
}
