package unnamed;

/**
 * Where a server operation stands: pending, started, or ended in success or failure. value is
 * the server or item it acts on.
 */
public abstract class OperationResult {
    public final Object value;

    protected OperationResult(Object value) {
        this.value = value;
    }
}
