/*
 * An OperationResult that also keeps a separate result beside its value.
 */
package unnamed;

public final class SuccessResult extends OperationResult {
    public final Object result;

    public SuccessResult(Object value, Object result) {
        super(value);
        this.result = result;
    }
}
