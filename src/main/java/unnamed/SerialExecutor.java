/*
 * Runs submitted tasks one at a time on a delegate executor. Each task is wrapped and queued, and
 * the next one is handed over only when none is active.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor
{
	public final ArrayDeque tasks;
	public final Object lock;
	public final ExecutorDelegate executor;
	public Runnable active;

	public SerialExecutor(ExecutorDelegate executor)
	{
		this.lock = new Object();
		this.tasks = new ArrayDeque();
		this.executor = executor;
	}

	public final void scheduleNext()
	{
		synchronized (this.lock)
		{
			Runnable runnable = (Runnable)this.tasks.poll();

			// active stays non-null after a hand-off, so execute only queues tasks until
			// scheduleNext runs again.
			this.active = runnable;

			if (runnable != null)
				this.executor.execute(runnable);
		}
	}

	@Override
	public final void execute(Runnable r)
	{
		synchronized (this.lock)
		{
			this.tasks.add(new ActionTask(this, r, (byte)1));

			if (this.active == null)
				this.scheduleNext();
		}
	}
}
