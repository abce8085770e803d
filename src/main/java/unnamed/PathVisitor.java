/*
 * Each callback except postVisitDirectory hands its entry to visit, which restores the SELinux
 * context, retrying while the job's error prompt asks to. It then counts the entry in the shared
 * ProgressListener and updates the job's notification. visit returns 1 when the prompt itself
 * throws IOException and 0 otherwise, and nothing is done after a directory's contents.
 */
package unnamed;

import com.dravenex.hfiles.R;

import java.io.IOException;

/**
 * Does a job's work on each file of a tree, with its progress. Kind 1 restores the SELinux
 * context of each file.
 */
public final class PathVisitor implements FileTreeVisitor {
    public final FileJob job;
    public final ProgressListener progress;
    /**
     * The same object goes to every retry prompt of this visitor.
     */
    public final NotificationId answers;
    public final byte kind;

    public PathVisitor(FileJob job, ProgressListener progress, NotificationId answers, byte kind) {
        this.job = job;
        this.progress = progress;
        this.answers = answers;
        this.kind = kind;
    }

    private int visit(FileItem2 file) {
        // The restore repeats until it succeeds or retryAfterError returns false; in both cases
        // the file is still counted below, so a skipped file advances the progress too.
        while (true) {
            try {
                FileOps.restoreSeLinuxContext(file);
                break;
            } catch (IOException e) {
                try {
                    if (!JobUtils.retryAfterError(job, JobUtils.getFormattedString(job,
                            R.string.file_job_restore_selinux_context_error_title_format, JobUtils.getFileName(file)),
                            file, e, answers)) {
                        break;
                    }
                } catch (IOException cancel) {
                    // The prompt's own IOException ends the visit with 1, without counting the
                    // file or updating the notification.
                    return 1;
                }
            }
        }
        progress.transferredFileCount++;
        JobUtils.showNotification(job, progress, file,
                R.string.file_job_restore_selinux_context_notification_title_one_format,
                R.plurals.file_job_restore_selinux_context_notification_title_multiple_format, false);
        return 0;
    }

    @Override
    public int visitFileFailed(FileItem2 file, IOException exception) {
        // A file whose attributes could not be read still gets its context restored; the exception
        // is not looked at.
        return visit(file);
    }

    @Override
    public int preVisitDirectory(FileItem2 dir, MediaSourceInfo attributes) {
        return visit(dir);
    }

    @Override
    public int postVisitDirectory(Object dir, IOException exception) {
        return 0;
    }

    @Override
    public int visitFile(FileItem2 file, MediaSourceInfo attributes) {
        return visit(file);
    }
}
