package unnamed;

import java.util.concurrent.Executor;

/**
 * One listener of a future in its singly linked stack: the task, the executor it runs on, and the
 * node pushed before it.
 */
public final class ListenerNode {
    public final Runnable task;
    public final Executor executor;
    public ListenerNode next;

    public ListenerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
