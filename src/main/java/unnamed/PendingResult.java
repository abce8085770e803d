/*
 * Passes null to OperationResult's constructor, so it carries no value.
 */
package unnamed;

public class PendingResult extends OperationResult {
    public PendingResult() {
        super(null);
    }
}
