/*
 * Collects file events under one lock, merging repeats. It puts itself on the dispatcher's
 * readyKeys queue at most once until the dispatcher drains it. record merges or appends an event
 * and schedules the queue. pollEvents swaps out the pending list, and reset then either clears the
 * scheduled flag or offers the queue again if more events have arrived. disable only changes what
 * reset reports.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class ThrottledEventQueue implements EventPoller {

    /**
     * True while this queue sits in readyKeys or is being drained; guarded by lock.
     */
    public boolean scheduled;
    public final EventDispatcher dispatcher;
    public final FileItem2 source;
    public boolean enabled;
    public ArrayList pendingEvents;
    public final Object lock;

    public ThrottledEventQueue(EventDispatcher eventDispatcher, FileItem2 fileItem) {
        dispatcher = eventDispatcher;
        source = fileItem;
        enabled = true;
        pendingEvents = new ArrayList();
        lock = new Object();
    }

    public final void record(FileItem2 fileItem, InputTarget fileEventTarget) {
        synchronized (lock) {
            // If the new event matches the last one in kind and context, or the last one is an
            // overflow, the last event's count goes up instead of a new entry being added.
            if (!pendingEvents.isEmpty()) {
                QueuedEvent event = (QueuedEvent) CollectionUtils.last(pendingEvents);
                if (event.kind.equals(ByteSourceUtils.overflow)
                        || (event.kind.equals(fileEventTarget)
                                && FileUtils.isEqual(event.context, fileItem))) {
                    event.increment();
                    return;
                }
            }
            final InputTarget overflow = ByteSourceUtils.overflow;
            boolean overflowed;
            // At 256 pending entries, or when an overflow event comes in, the list is replaced by
            // a single overflow event with no context.
            if (fileEventTarget != overflow && pendingEvents.size() < 256) {
                overflowed = false;
            } else {
                overflowed = true;
            }
            // Once the queue is full, everything collapses into a single overflow event
            if (overflowed) {
                pendingEvents.clear();
                pendingEvents.add(new QueuedEvent(overflow, null));
            } else {
                pendingEvents.add(new QueuedEvent(fileEventTarget, fileItem));
            }
            // Merged events return before this point; a non-empty list means an earlier add has
            // already scheduled the queue. The lock is reentrant, so calling schedule here nests
            // safely.
            schedule();
        }
    }

    public final void disable() {
        synchronized (lock) {
            enabled = false;
        }
    }

    public final void schedule() {
        synchronized (lock) {
            if (!scheduled) {
                scheduled = true;
                dispatcher.readyKeys.offer(this);
            }
        }
    }

    @Override
    public final List pollEvents() {
        ArrayList events;
        synchronized (lock) {
            // The whole list is handed over and replaced, so the caller owns the returned list and
            // later records go into a fresh one.
            events = pendingEvents;
            pendingEvents = new ArrayList();
        }
        return events;
    }

    @Override
    public final boolean reset() {
        synchronized (lock) {
            boolean valid = enabled;
            // After a drain, the queue stays scheduled and is offered again if events arrived in
            // the meantime; otherwise the flag clears so the next record schedules it. A disabled
            // queue leaves scheduled as it is and returns false.
            if (valid && scheduled) {
                if (pendingEvents.isEmpty()) {
                    scheduled = false;
                } else {
                    dispatcher.readyKeys.offer(this);
                }
            }
            return valid;
        }
    }
}
