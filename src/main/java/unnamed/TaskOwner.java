package unnamed;

/**
 * Who runs tasks through a TaskRunner2: the label and flags its trace entries carry.
 */
public class TaskOwner {
    public final String label;
    public final int flags;

    public TaskOwner(String label, int flags) {
        this.label = label;
        this.flags = flags;
    }
}
