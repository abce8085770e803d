/*
 * Declares no methods, so implementing it adds nothing to a type's contract.
 */
package unnamed;

public interface CompletionHandler {
}
