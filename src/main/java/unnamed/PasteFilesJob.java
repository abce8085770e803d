package unnamed;

import com.dravenex.hfiles.R;

import java.io.IOException;
import java.util.List;

/**
 * Copies or moves files into a folder under the names they have; an archive's root is extracted
 * into a folder named after the archive.
 */
public final class PasteFilesJob extends FileJob {
    public final List sources;
    public final FileItem2 targetDirectory;
    public final boolean copy;

    public PasteFilesJob(List sources, FileItem2 targetDirectory, boolean copy) {
        this.sources = sources;
        this.targetDirectory = targetDirectory;
        this.copy = copy;
    }

    @Override
    public void run() throws IOException {
        ScanInfo scanInfo = JobUtils.scanPaths(this, sources, copy ? R.plurals.file_job_copy_scan_notification_title_format
                : R.plurals.file_job_move_scan_notification_title_format);
        ProgressListener progress = new ProgressListener(scanInfo, targetDirectory);
        NotificationId answers = new NotificationId(0);
        for (Object item : sources) {
            FileItem2 source = (FileItem2) item;
            FileItem2 target = targetDirectory.resolve(JobUtils.resolveTarget(source).toString());
            JobUtils.copy(this, source, target, !copy, progress, answers);
        }
    }
}
