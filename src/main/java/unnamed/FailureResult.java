/*
 * An OperationResult whose value the superclass keeps, plus the exception.
 */
package unnamed;

public final class FailureResult extends OperationResult {
    public final Exception error;

    public FailureResult(Object value, Exception error) {
        super(value);
        this.error = error;
    }
}
