package unnamed;

/**
 * The answers a job keeps for the rest of its run once the user ticks "all" in its error dialog.
 * flags holds which of the job's questions are still asked.
 */
public final class NotificationId {
    public final int flags;
    public DialogResult errorAnswer;

    public NotificationId(int flags) {
        this.flags = flags;
    }
}
