/*
 * An OperationResult that only passes its value to its superclass.
 */
package unnamed;

public final class StartedResult extends OperationResult {
    public StartedResult(Object value) {
        super(value);
    }
}
