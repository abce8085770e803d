/*
 * Loads data for a file item on the shared I/O executor and keeps the pending Future, so each
 * reload or close cancels the previous load.
 */
package unnamed;

import java.util.concurrent.Future;

public final class ThumbnailLoader extends CloseableLoader {

    public final String name;

    public Future task;

    public final FileItem2 fileItem;

    public ThumbnailLoader(FileItem2 fileItem, String name) {
        super();
        this.fileItem = fileItem;
        this.name = name;
        // Construction starts the first load immediately.
        reload();
    }

    @Override
    public final void close() {
        Future future = this.task;
        // Cancelling with true may interrupt a running load, and close publishes no new state.
        if (future != null) {
            future.cancel(true);
        }
    }

    // Cancels any running load, publishes the loading state and starts a new load
    public final void reload() {
        Future future = this.task;
        if (future != null) {
            future.cancel(true);
        }
        setOutcome(new LoadingState(EmptyItems.INSTANCE));
        this.task = AppExecutors.io.submit(new TaskRunner(this, (byte) 3));
    }
}
