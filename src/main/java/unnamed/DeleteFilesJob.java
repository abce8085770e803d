/*
 * Counts the given paths first for the progress totals, then walks each one with a single
 * DeleteVisitor that deletes entries as they are visited and directories after their contents.
 * Each delete repeats until it succeeds, the user skips it, or the error prompt throws, which
 * counts as a cancel. A cancel sets a flag that run checks after each top-level path and turns
 * into InterruptedIOException.
 */
package unnamed;

import com.dravenex.hfiles.R;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.List;

/**
 * Deletes files and their trees, each tree from its leaves up. A failure asks to retry, skip or
 * cancel; a folder whose files were skipped stays.
 */
public final class DeleteFilesJob extends FileJob {
    public final List files;

    public DeleteFilesJob(List files) {
        this.files = files;
    }

    @Override
    public void run() throws IOException {
        // The scan's totals are what the progress notifications count against.
        ScanInfo scanInfo = JobUtils.scanPaths(this, files, R.plurals.file_job_delete_scan_notification_title_format);
        ProgressListener progress = new ProgressListener(scanInfo, null);
        // A single answers object is passed to every error prompt of this job.
        NotificationId answers = new NotificationId(0);
        DeleteVisitor visitor = new DeleteVisitor(progress, answers);
        for (Object file : files) {
            JobUtils.walkFileTree((FileItem2) file, true, visitor);
            // Checked after each tree, so a cancel stops the job before the next given path.
            if (visitor.canceled) {
                throw new InterruptedIOException();
            }
        }
    }

    final class DeleteVisitor implements FileTreeVisitor {
        final ProgressListener progress;
        final NotificationId answers;
        boolean canceled;

        DeleteVisitor(ProgressListener progress, NotificationId answers) {
            this.progress = progress;
            this.answers = answers;
        }

        private int delete(FileItem2 path) {
            // A true answer from retryAfterError runs the delete again.
            while (true) {
                try {
                    FileOps.delete(path);
                    // Only successful deletes are counted, so skipped files are left out of the
                    // progress.
                    progress.transferredFileCount++;
                    JobUtils.showNotification(DeleteFilesJob.this, progress, path,
                            R.string.file_job_delete_notification_title_one_format,
                            R.plurals.file_job_delete_notification_title_multiple_format, false);
                    return 0;
                } catch (IOException e) {
                    try {
                        if (!JobUtils.retryAfterError(DeleteFilesJob.this, JobUtils.getFormattedString(
                                DeleteFilesJob.this, R.string.file_job_delete_error_title_format,
                                JobUtils.getFileName(path)), path, e, answers)) {
                            // A skip returns 0 like a success, so the walk goes on.
                            return 0;
                        }
                    } catch (IOException cancel) {
                        // Cancelling ends the walk, and then the job.
                        canceled = true;
                        // Returns 1 for a cancel, and the flag lets run end the job after the
                        // walk.
                        return 1;
                    }
                }
            }
        }

        @Override
        public int visitFileFailed(FileItem2 file, IOException exception) {
            // An entry whose attributes could not be read is still deleted directly.
            return delete(file);
        }

        @Override
        public int preVisitDirectory(FileItem2 dir, MediaSourceInfo attributes) {
            // Nothing is deleted on the way into a directory; it is removed in postVisitDirectory
            // after its contents.
            return 0;
        }

        @Override
        public int postVisitDirectory(Object dir, IOException exception) {
            return delete((FileItem2) dir);
        }

        @Override
        public int visitFile(FileItem2 file, MediaSourceInfo attributes) {
            return delete(file);
        }
    }
}
