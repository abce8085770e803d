package com.dravenex.hfiles.filejob;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;

import com.dravenex.hfiles.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import unnamed.ActionTask;
import unnamed.FileJob;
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
            runningJobs.put(job, executor.submit(new ActionTask(job, this, (byte) 11)));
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

    // Called under the jobs lock when a job starts or ends.
    public void onJobsChanged() {
        runningJobs.keySet().retainAll(jobs);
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
