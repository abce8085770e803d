package unnamed;

import java.util.concurrent.Future;

/**
 * A view model holding a worker whose pending task is cancelled by {@link #cancel()}.
 */
public final class CancellableWorker extends ViewModelBase {

	public final SafeFolderItem worker;

	/**
	 * The same worker as {@link #worker}.
	 */
	public final SafeFolderItem workerAlias;


	public CancellableWorker() {
		SafeFolderItem worker = new SafeFolderItem();
		// The worker is started at construction, before any cancel.
		worker.start();
		this.worker = worker;
		workerAlias = this.worker;
	}

	@Override
	public void cancel() {
		final SafeFolderItem h = this.worker;
		final Future<?> f = h.future;
		if (f != null) {
			// Passing true interrupts the task if it is running. Clearing future afterwards makes
			// a repeated cancel a no-op.
			f.cancel(true);
		}
		h.future = null;
	}

}
