package unnamed;

/**
 * The user's answer to a job's dialog: its button, and whether it holds for all later questions.
 */
public final class DialogResult {
    public final Action action;
    public final boolean all;

    public DialogResult(Action action, boolean all) {
        this.action = action;
        this.all = all;
    }

    /**
     * The dialog's buttons, then dismissing it.
     */
    public enum Action {
        POSITIVE, NEGATIVE, NEUTRAL, CANCELED
    }
}
