package unnamed;

public final class PendingResult extends OperationResult {
    public PendingResult() {
        super(null);
    }
}
