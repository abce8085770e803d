package com.dravenex.hfiles.filejob;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.dravenex.hfiles.R;

import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.FileJob;
import unnamed.ForegroundTracker;
import unnamed.HFilesUtil;
import unnamed.JobNotice;
import unnamed.JobUtils;
import unnamed.NotificationBuilder;
import unnamed.NotificationTemplate;
import unnamed.ServiceHelper;

/**
 * The foreground service that runs the file jobs, each on a thread of its own, while the
 * notifications show their progress; it stops when the last one ends.
 */
public final class FileJobService extends Service {
    private static final int NOTIFICATION_ID = 1;

    public static volatile FileJobService instance;
    // Jobs started before the service was created.
    public static final ArrayList<FileJob> pendingJobs = new ArrayList<>();

    public final ArrayList<FileJob> jobs = new ArrayList<>();
    private final HashMap<FileJob, Future<?>> runningJobs = new HashMap<>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    // Also when the service was asked to start again before it had stopped: it takes the jobs then.
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationBuilder builder = NotificationTemplate.FILE_JOB.createBuilder(this);
        builder.setContentTitle(getString(R.string.file_job_service_running));
        builder.setOngoing(true);
        startForeground(NOTIFICATION_ID, builder.build());
        synchronized (pendingJobs) {
            instance = this;
            for (FileJob job : pendingJobs) {
                startJob(job);
            }
            pendingJobs.clear();
            synchronized (jobs) {
                onJobsChanged();
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public NotificationManagerCompat notifications() {
        return NotificationManagerCompat.from(this);
    }

    public void startJob(FileJob job) {
        synchronized (jobs) {
            jobs.add(job);
            runningJobs.put(job, executor.submit(() -> runJob(job)));
            onJobsChanged();
        }
    }

    // Interrupts the job, which ends at its next step.
    public void cancelJob(FileJob job) {
        synchronized (jobs) {
            Future<?> future = runningJobs.get(job);
            if (future != null) {
                future.cancel(true);
            }
        }
    }

    /**
     * Runs one job on this thread. Then its progress notification goes, an error or, for a long job
     * or one that ends with the app out of sight, its result is notified, and it leaves the jobs.
     */
    private void runJob(FileJob job) {
        job.service = this;
        long startTime = SystemClock.elapsedRealtime();
        String error = null;
        boolean completed = false;
        try {
            job.run();
            completed = true;
        } catch (InterruptedIOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            String localizedMessage = e.getLocalizedMessage();
            error = localizedMessage == null ? e.toString() : localizedMessage;
            HFilesUtil.showMessage(this, e.toString(), 0);
        } finally {
            notifications().cancel(job.id);
            if (error != null) {
                JobUtils.showErrorNotification(this, job.id + 10000, error);
            }
        }
        if (completed && (SystemClock.elapsedRealtime() - startTime >= 10000L
                || ForegroundTracker.getForegroundActivity() == null)) {
            JobNotice notice = job.createJob();
            if (notice != null && notifications().areNotificationsEnabled()) {
                NotificationBuilder builder = NotificationTemplate.FILE_JOB_RESULT.createBuilder(this);
                builder.setContentTitle(NotificationBuilder.limitLength(notice.title));
                builder.contentText = NotificationBuilder.limitLength(notice.text);
                builder.contentIntent = JobUtils.createContentIntent(job.id + 10000, notice.intent, this);
                Notification notification = builder.build();
                notifications().notify(job.id + 10000, notification);
            }
        }
        // In the starter's lock order, so that no job is handed to a service that is stopping.
        synchronized (pendingJobs) {
            synchronized (jobs) {
                jobs.remove(job);
                runningJobs.remove(job);
                onJobsChanged();
            }
        }
    }

    public void onJobsChanged() {
        if (jobs.isEmpty()) {
            instance = null;
            ServiceHelper.stopForeground(this);
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        instance = null;
        executor.shutdownNow();
    }
}
