package unnamed;

/**
 * A thread as a trace knows it.
 */
public final class ThreadEntry {
    public final long threadId;
    public final int tid;
    public final String name;
    public final Object state = new Object();

    public ThreadEntry(long threadId, int tid, String name) {
        this.threadId = threadId;
        this.tid = tid;
        this.name = name;
    }
}
