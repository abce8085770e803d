package unnamed;

/**
 * One watch event: its kind, the entry it is about, and how many times it came in a row.
 */
public final class QueuedEvent {
    public final InputTarget kind;
    public final FileItem2 context;
    public int count = 1;

    public QueuedEvent(InputTarget kind, FileItem2 context) {
        this.kind = kind;
        this.context = context;
    }

    public void increment() {
        count++;
    }
}
