package unnamed;

/**
 * The result code that a session callback answers with.
 */
public final class SessionResultHolder extends CommandResult {
    public SessionResultHolder(int resultCode) {
        super(resultCode);
    }
}
