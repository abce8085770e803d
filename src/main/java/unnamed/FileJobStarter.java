package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.dravenex.hfiles.filejob.FileJobService;

/**
 * Hands a job to the file job service, which is started for it when it isn't running.
 */
public final class FileJobStarter {
    private FileJobStarter() {
    }

    public static void start(FileJob job, Context context) {
        synchronized (FileJobService.pendingJobs) {
            FileJobService service = FileJobService.instance;
            if (service != null) {
                service.startJob(job);
                return;
            }
            FileJobService.pendingJobs.add(job);
        }
        ContextCompat.startForegroundService(context, new Intent(context, FileJobService.class));
    }
}
