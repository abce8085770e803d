/*
 * Posts a wrapped task to an Android Handler no more than once per interval. Each invoke calls
 * scheduleThrottled, which posts at once if the last post time is older than the interval and
 * otherwise schedules the task one interval after the last post time. cancel clears that time and
 * removes pending posts, and both methods share one lock.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

public final class ThrottledTask implements ApkInstaller2 {
    public final Handler handler;
    public final long intervalMillis;
    public final Object lock;
    public final RunnableAdapter task;
    public long lastPostTime;

    public ThrottledTask(Handler handler, long intervalMillis, ApkInstaller2 task) {
        handler.getClass();
        this.handler = handler;
        this.intervalMillis = intervalMillis;
        this.lock = new Object();
        this.task = new RunnableAdapter(task, (byte) 1);
    }

    @Override
    public final Object invoke() {
        scheduleThrottled();
        return UnitResult.INSTANCE;
    }

    public final void cancel() {
        synchronized (this.lock) {
            this.lastPostTime = 0L;
            this.handler.removeCallbacks(this.task);
        }
    }

    public final void scheduleThrottled() {
        synchronized (this.lock) {
            long t1 = SystemClock.uptimeMillis();
            long t2 = this.lastPostTime;
            // Take interval 100 and last post 1000. At now 1150, 1100 < 1150, so the task posts at
            // once and the last post time becomes 1150. At now 1050, the task is posted for 1100.
            // A last post time later than now means a post is already pending, and nothing is
            // added.
            if (t2 + this.intervalMillis < t1) {
                this.lastPostTime = 0L;
                t2 = 0L;
            }
            if (t2 == 0L) {
                this.lastPostTime = t1;
                this.handler.post(this.task);
            } else if (t2 <= t1) {
                this.lastPostTime = t2 + this.intervalMillis;
                this.handler.postAtTime(this.task, this.lastPostTime);
            }
        }
    }
}
