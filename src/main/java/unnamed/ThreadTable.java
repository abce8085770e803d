package unnamed;

/**
 * The trace's threads; the last two used are kept at hand.
 */
public final class ThreadTable {
    public ThreadEntry current;
    public ThreadEntry previous;

    public ThreadEntry createEntry(long threadId, int tid, String name) {
        return new ThreadEntry(threadId, tid, name);
    }
}
