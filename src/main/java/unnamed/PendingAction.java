package unnamed;

/** An action held until it is performed. */
public interface PendingAction {
    void perform();
}
