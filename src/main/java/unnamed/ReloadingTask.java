/*
 * Observer of a file item that reloads its outcome on the AppExecutors.io executor, in one of two
 * modes fixed by the constructor. Each refresh first replaces the outcome with a LoadingState
 * carrying the previous value, or null when there is none. In mode 0 the submitted Future is kept
 * in pendingTask, so a later refresh or close cancels the earlier one. Mode 1 keeps a String in
 * pendingTask and cancels nothing.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Future;

public final class ReloadingTask extends ObserverBase {
    public Object pendingTask;
    public final byte mode;

    public ReloadingTask(FileItem2 item, String pendingTask) {
        super(item);
        mode = 1;
        Objects.requireNonNull(item);
        Objects.requireNonNull(pendingTask);
        this.pendingTask = pendingTask;
        // mode is assigned first because scheduleRefresh switches on it; the refresh is queued
        // before createObserver runs.
        scheduleRefresh();
        super.createObserver();
    }

    @Override
    public final void close() {
        switch (mode) {
            case 0 -> {
                super.close();
                Future task = (Future) pendingTask;
                if (task != null) {
                    task.cancel(true);
                }
            }
            default -> super.close();
        }
    }

    @Override
    public final void scheduleRefresh() {
        switch (mode) {
            case 0 -> {
                Future task = (Future) pendingTask;
                if (task != null) {
                    task.cancel(true);
                }
                Outcome loaded = (Outcome) getOutcome();
                LoadingState mailbox = new LoadingState(loaded != null ? loaded.value() : null);
                setOutcome(mailbox);
                Future task2 = AppExecutors.io.submit(new TaskRunner(this, (byte) 0));
                pendingTask = task2;
            }
            default -> {
                Outcome loaded = (Outcome) getOutcome();
                LoadingState mailbox = new LoadingState(loaded != null ? loaded.value() : null);
                setOutcome(mailbox);
                AppExecutors.io.execute(new TaggedRunnable(this, (byte) 25));
            }
        }
    }

    /**
     * Mode 0 constructor: it starts no refresh and leaves pendingTask null until scheduleRefresh
     * stores a Future.
     */
    public ReloadingTask(FileItem2 item) {
        super(item);
        mode = 0;
    }
}
