package unnamed;

/**
 * The result code of a session command, as media3's session answers it.
 */
public class CommandResult {
    public final int resultCode;

    public CommandResult(int resultCode) {
        this.resultCode = resultCode;
    }
}
