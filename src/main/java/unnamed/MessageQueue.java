/*
 * Pairs a thread-safe queue of pending items with its owning dispatcher and an active flag that
 * starts true.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class MessageQueue {
    public final MessageDispatcher owner;
    public final ConcurrentLinkedQueue queue = new ConcurrentLinkedQueue<>();
    public boolean active = true;

    public MessageQueue(MessageDispatcher owner) {
        this.owner = owner;
    }
}
