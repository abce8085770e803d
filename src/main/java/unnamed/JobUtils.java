/*
 * Runs on a file job's own thread: it scans sources to count files and bytes, walks trees, copies
 * or moves them with a retry per file, and posts throttled progress notifications under the job's
 * id. When a step fails or needs a password, it posts the request to the main thread through one
 * shared Handler. It then blocks the job thread on a queue until the user answers. A skip for all
 * is kept on the caller's NotificationId, so later failures in the same job go unasked.
 * Cancellation travels as InterruptedIOException, whether it comes from a thread interrupt or from
 * a cancel answer.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.fileaction.ArchivePasswordDialogActivity;
import com.dravenex.hfiles.fileaction.ArchivePasswordDialogFragment;
import com.dravenex.hfiles.filejob.FileJobErrorDialogFragment;
import com.dravenex.hfiles.filelist.FileListNavigator;
import com.dravenex.hfiles.provider.archive.ArchivePasswordRequiredException;
import com.dravenex.hfiles.provider.common.UserActionRequiredException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.nio.file.FileSystemException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.SynchronousQueue;

/**
 * What the file jobs share: their texts, the scan before a job, the walk of a tree, the copy and
 * move of one, the progress notifications, and the error dialog that a job waits on.
 */
public final class JobUtils {
    /**
     * The least gap between unforced notification posts on one thread; it is also passed to
     * GeneralHelpers.copyStream along with the progress listener.
     */
    private static final long NOTIFICATION_INTERVAL_MILLIS = 200;
    /**
     * Puts dialogs and password requests on the main thread while the job's thread blocks, waiting
     * for the answer.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Kept per thread, so each job thread throttles only its own posts; the first value is 0.
     */
    private static final ThreadLocal<Long> lastNotificationTime = ThreadLocal.withInitial(() -> 0L);

    private JobUtils() {
    }

    /**
     * Texts come from the resources of the service the job runs in.
     */
    public static String getString(FileJob job, int res) {
        return job.getService().getString(res);
    }

    public static String getFormattedString(FileJob job, int res, Object... args) {
        return job.getService().getString(res, args);
    }

    /**
     * The quantity picks the plural form and args fill it in, so callers pass the count twice, as
     * postScanNotification does.
     */
    public static String getQuantityString(FileJob job, int res, int quantity, Object... args) {
        return job.getService().getResources().getQuantityString(res, quantity, args);
    }

    public static String pathToString(FileItem2 path) {
        return path.toString();
    }

    // An archive's root is named after the archive.
    public static String getFileName(FileItem2 path) {
        // No names means a file system's root: an archive root takes the last name of its
        // authority path on the default file system, and any other root shows as a slash. A path
        // with names [docs, a.txt] gives a.txt.
        if (path.names.isEmpty()) {
            return path.fileSystem.scheme.equals(FileListNavigator.ARCHIVE_SCHEME)
                    ? getFileName(DefaultFileSystem.INSTANCE.getPath(path.fileSystem.authority)) : "/";
        }
        return path.names.get(path.names.size() - 1);
    }

    // The name a source takes in the folder it is copied to; an archive's root, which is extracted,
    // takes the archive's name without its extensions.
    public static FileItem2 resolveTarget(FileItem2 source) {
        String name = getFileName(source);
        // Only a root, which has no names, has the archive extension stripped; any other source
        // keeps its name as it is.
        return source.fileSystem.getPath(source.names.isEmpty() ? FileExtensions.stripArchiveExtension(name) : name);
    }

    public static void throwIfInterrupted() throws InterruptedIOException {
        // Thread.interrupted also clears the flag, so from here on the exception carries the
        // cancellation.
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        }
    }

    /**
     * Asks the user for what the job lacks, an archive's password, and waits; true when it was
     * given, and the job tries again.
     */
    public static boolean handleUserAction(FileJob job, UserActionRequiredException e) throws InterruptedIOException {
        // Only a missing archive password is handled here; any other request returns false, and
        // the caller goes on to its error dialog.
        if (!(e instanceof ArchivePasswordRequiredException)) {
            return false;
        }
        FileItem2 archiveFile = ((ArchivePasswordRequiredException) e).path;
        // Capacity one: the dialog's callback offers its answer without blocking, while the job
        // thread waits in take.
        ArrayBlockingQueue<Boolean> answer = new ArrayBlockingQueue<>(1);
        Intent intent = WindowUtils.putArgs(ActivityIntents.createIntent(KotlinClasses.of(
                ArchivePasswordDialogActivity.class)), new ArchivePasswordDialogFragment.Args(archiveFile,
                answer::offer), KotlinClasses.of(ArchivePasswordDialogFragment.Args.class));
        // The texts are built here on the job thread, before the request is posted to the main
        // thread.
        String title = getString(job, R.string.file_action_archive_password_title);
        String message = getFormattedString(job, R.string.file_action_archive_password_message_format,
                getFileName(archiveFile));
        mainHandler.post(() -> ResultUtils.showUserActionRequest(intent, title, message, job.getService()));
        try {
            // Blocks the job until the password dialog answers; an interrupt during the wait ends
            // it as InterruptedIOException.
            return answer.take();
        } catch (InterruptedException interrupted) {
            throw new InterruptedIOException();
        }
    }

    // The path whose file system can't be written, when that is why the job failed.
    public static FileItem2 getReadOnlyFileStore(FileItem2 path, IOException e) {
        // Only a FileSystemException whose reason is exactly this text counts; any other failure
        // gives null, and the dialog then shows no read-only line.
        return e instanceof FileSystemException && "Read-only file system".equals(((FileSystemException) e).getReason())
                ? path : null;
    }

    /**
     * Shows the error dialog over the app's screen and waits for the user's answer. Without a
     * screen to show it on, the answer is that the dialog was dismissed.
     */
    public static DialogResult showActionDialog(FileJob job, CharSequence title, CharSequence message,
            FileItem2 readOnlyFileStore, boolean showAll, CharSequence positiveButtonText,
            CharSequence negativeButtonText, CharSequence neutralButtonText) throws InterruptedIOException {
        // Hands the answer straight from the listener on the main thread to the job thread waiting
        // in take.
        SynchronousQueue<DialogResult> answer = new SynchronousQueue<>();
        // The read-only line is formatted only when a read-only path was found.
        FileJobErrorDialogFragment.Args args = new FileJobErrorDialogFragment.Args(title, message,
                readOnlyFileStore != null ? getFormattedString(job, R.string.file_job_read_only_format,
                        pathToString(readOnlyFileStore)) : null, showAll, positiveButtonText, negativeButtonText,
                neutralButtonText, result -> {
                    try {
                        answer.put(result);
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag of the thread that was putting, so the
                        // interrupt isn't lost.
                        Thread.currentThread().interrupt();
                    }
                });
        mainHandler.post(() -> {
            Activity activity = ForegroundTracker.getForegroundActivity();
            // The screen is checked when the post runs on the main thread. Without a
            // FragmentActivity in front, the answer is CANCELED, not for all, and retryAfterError
            // turns that into the end of the job.
            if (activity instanceof FragmentActivity) {
                FileJobErrorDialogFragment.show(args, (FragmentActivity) activity);
            } else {
                args.listener.onResult(new DialogResult(DialogResult.Action.CANCELED, false));
            }
        });
        try {
            return answer.take();
        } catch (InterruptedException e) {
            throw new InterruptedIOException();
        }
    }

    /**
     * Counts the files and bytes of the sources and their trees, showing the count as it grows.
     */
    public static ScanInfo scanPaths(FileJob job, List sources, int titlePlurals) throws IOException {
        // One ScanInfo serves all sources, so their counts add up; each source gets its own
        // visitor writing into it.
        ScanInfo scanInfo = new ScanInfo();
        for (Object source : sources) {
            walkFileTree((FileItem2) source, true, new ScanVisitor(job, scanInfo, titlePlurals));
        }
        // Forced, so the final totals show even if the last throttled post was dropped.
        postScanNotification(job, scanInfo, titlePlurals, true);
        return scanInfo;
    }

    public static ScanInfo scanPaths(FileJob job, FileItem2 source, boolean recursive, int titlePlurals)
            throws IOException {
        ScanInfo scanInfo = new ScanInfo();
        // With recursive false, only source itself is counted, even when it is a directory.
        walkFileTree(source, recursive, new ScanVisitor(job, scanInfo, titlePlurals));
        postScanNotification(job, scanInfo, titlePlurals, true);
        return scanInfo;
    }

    private static void postScanNotification(FileJob job, ScanInfo scanInfo, int titlePlurals, boolean force) {
        // Indeterminate and without text; fileCount is passed once to pick the plural and once to
        // fill it in.
        postNotification(job, getQuantityString(job, titlePlurals, scanInfo.fileCount, scanInfo.fileCount), null,
                0, 0, true, force);
    }

    /**
     * Walks a tree as Files.walkFileTree does, without following links; the visitor's results are
     * the ordinals of FileVisitResult. Without recursive, only start is visited.
     */
    public static void walkFileTree(FileItem2 start, boolean recursive, FileTreeVisitor visitor) throws IOException {
        // The walk's final result is dropped; stopping early matters only inside the walk.
        walk(start, recursive, visitor);
    }

    private static int walk(FileItem2 path, boolean recursive, FileTreeVisitor visitor) throws IOException {
        // Checked at every path, so a cancelled job stops between files.
        throwIfInterrupted();
        MediaSourceInfo attributes;
        try {
            attributes = FileOps.readAttributes(path, LinkOption.NOFOLLOW_LINKS);
        } catch (IOException e) {
            // The visitor's answer is returned as it is; ScanVisitor gives 0, so a path that can't
            // be read is skipped and the walk goes on.
            return visitor.visitFileFailed(path, e);
        }
        // When recursive is false, a directory is handed to visitFile as well.
        if (!attributes.isDirectory() || !recursive) {
            return visitor.visitFile(path, attributes);
        }
        // Results are ordinals: 0 CONTINUE, 1 TERMINATE, 2 SKIP_SUBTREE, 3 SKIP_SIBLINGS. A
        // non-zero result skips the children and postVisitDirectory; 1 and 3 reach the parent's
        // loop.
        int result = visitor.preVisitDirectory(path, attributes);
        if (result != 0) {
            // SKIP_SUBTREE goes on with the siblings.
            return result == 2 ? 0 : result;
        }
        IOException failure = null;
        try {
            for (FileItem2 child : FileOps.list(path)) {
                result = walk(child, true, visitor);
                // TERMINATE from any depth goes straight up, without postVisitDirectory for this
                // or any enclosing directory.
                if (result == 1) {
                    return result;
                }
                // SKIP_SIBLINGS from a child stops the listing, yet this directory's
                // postVisitDirectory still runs.
                if (result == 3) {
                    break;
                }
            }
        } catch (InterruptedIOException e) {
            // Caught first because InterruptedIOException is an IOException; otherwise a
            // cancellation would reach postVisitDirectory as a listing failure.
            throw e;
        } catch (IOException e) {
            // A failing listing ends the loop; the children visited before it stay visited, and
            // the failure goes to postVisitDirectory.
            failure = e;
        }
        result = visitor.postVisitDirectory(path, failure);
        // SKIP_SIBLINGS from postVisitDirectory becomes CONTINUE, so it never stops the parent's
        // loop.
        return result == 3 ? 0 : result;
    }

    /**
     * Posts the progress of a job against its scan: the title names the first source alone, or how
     * many there are. Posts come at most every 200 ms unless force is given.
     */
    public static void showNotification(FileJob job, ProgressListener progress, FileItem2 firstSource,
            int titleOneRes, int titleMultiplePlurals, boolean force) {
        ScanInfo scanInfo = progress.scanInfo;
        String target = progress.target != null ? getFileName(progress.target) : "";
        // A single file is named from firstSource; otherwise the plural title takes the count,
        // given twice, and the target's name.
        String title = scanInfo.fileCount == 1 ? getFormattedString(job, titleOneRes, getFileName(firstSource), target)
                : getQuantityString(job, titleMultiplePlurals, scanInfo.fileCount, scanInfo.fileCount, target);
        int max;
        int done;
        // Example: 5000 bytes scanned gives max 4 + 1 = 5, and after 3000 bytes done is 2. The + 1
        // keeps max above zero under 1 KiB, and min keeps done at most max.
        if (scanInfo.size > 0) {
            // Bytes are counted in KiB to stay within an int.
            max = (int) (scanInfo.size / 1024) + 1;
            done = (int) Math.min(max, progress.transferredSize / 1024);
        } else {
            // With no bytes, as with empty files or only directories, the bar counts files
            // instead.
            max = scanInfo.fileCount;
            done = progress.transferredFileCount;
        }
        postNotification(job, title, getFormattedString(job, R.string.file_job_progress_format,
                progress.transferredFileCount, scanInfo.fileCount), max, done, false, force);
    }

    public static void postNotification(FileJob job, String title, String text, int max, int progress,
            boolean indeterminate, boolean force) {
        long now = SystemClock.elapsedRealtime();
        // A skipped update is dropped, not delayed; only a later post shows newer progress.
        if (!force && now - lastNotificationTime.get() < NOTIFICATION_INTERVAL_MILLIS) {
            return;
        }
        // Forced posts reset the timer too.
        lastNotificationTime.set(now);
        Context context = job.getService();
        NotificationBuilder builder = NotificationTemplate.FILE_JOB.createBuilder(context);
        builder.setContentTitle(title);
        builder.contentText = text;
        builder.setProgress(max, progress, indeterminate);
        // Ongoing keeps the notification from being swiped away, and alert-once keeps the later
        // updates under the same id silent.
        builder.setOngoing(true);
        builder.setOnlyAlertOnce(true);
        // The job's id is the notification id, so each post replaces the job's previous one.
        notify(context, job.id, builder.build());
    }

    // A job's notifications go out only where the user lets the app post them.
    static void notify(Context context, int id, Notification notification) {
        NotificationManagerCompat notifications = NotificationManagerCompat.from(context);
        // When notifications are off, this one is dropped, not kept for later.
        if (notifications.areNotificationsEnabled()) {
            notifications.notify(id, notification);
        }
    }

    public static void showErrorNotification(Context context, int id, String error) {
        NotificationBuilder builder = NotificationTemplate.FILE_JOB_RESULT.createBuilder(context);
        // Posted under the given id; with a job's id it replaces that job's progress notification.
        builder.setContentTitle(context.getString(R.string.file_job_error_title));
        builder.contentText = error;
        notify(context, id, builder.build());
    }

    public static PendingIntent createContentIntent(int id, Intent intent, Context context) {
        // The new-task flag lets the activity start from a context outside an activity. The id as
        // request code keeps each job's PendingIntent apart, and UPDATE_CURRENT puts this intent's
        // extras into an existing one with the same id.
        return PendingIntent.getActivity(context, id, intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Copies, or moves, source and its tree to target. A failure asks the user to retry, skip or
     * cancel; an answer for all holds for the rest of the job. Returns whether all of the tree got
     * there.
     */
    public static boolean copy(FileJob job, FileItem2 source, FileItem2 target, boolean move,
            ProgressListener progress, NotificationId answers) throws IOException {
        MediaSourceInfo attributes = null;
        // Retries the attribute read until it works; a skip returns false at once, and a cancel
        // throws.
        while (attributes == null) {
            try {
                attributes = FileOps.readAttributes(source, LinkOption.NOFOLLOW_LINKS);
            } catch (IOException e) {
                if (!retryAfterError(job, source, target, move, e, answers)) {
                    return false;
                }
            }
        }
        // A rename is tried only when the target is absent; an existing target takes the copy
        // path.
        if (move && !FileOps.exists(target, LinkOption.NOFOLLOW_LINKS)) {
            // A move within one file system is a rename.
            try {
                FileOps.move(source, target, LinkOption.NOFOLLOW_LINKS, StandardCopyOption.ATOMIC_MOVE);
                // A renamed directory counts as one file with its own attributes' size, and its
                // children are not visited.
                progress.transferredFileCount++;
                progress.onProgress(attributes.size());
                showCopyNotification(job, progress, source, move);
                return true;
            } catch (InterruptedIOException e) {
                throw e;
            } catch (IOException e) {
                // Not on one file system: copied, then deleted.
            }
        }
        boolean copied = false;
        // Every failed attempt asks again, unless a stored skip for all answers it unasked.
        while (!copied) {
            try {
                copyOne(source, target, attributes, progress);
                copied = true;
            } catch (InterruptedIOException e) {
                throw e;
            } catch (IOException e) {
                if (!retryAfterError(job, source, target, move, e, answers)) {
                    return false;
                }
            }
        }
        // Counted once the directory is created or the file copied, before any children.
        progress.transferredFileCount++;
        showCopyNotification(job, progress, source, move);
        boolean complete = true;
        if (attributes.isDirectory()) {
            for (FileItem2 child : FileOps.list(source)) {
                // &= goes on past a skipped child but leaves complete false, so a moved directory
                // that kept any part of itself is not deleted.
                complete &= copy(job, child, target.resolve(getFileName(child)), move, progress, answers);
            }
        }
        // The children were deleted in their own calls first, so a moved directory is removed only
        // once it is emptied.
        if (move && complete) {
            FileOps.delete(source);
        }
        return complete;
    }

    private static void showCopyNotification(FileJob job, ProgressListener progress, FileItem2 source, boolean move) {
        showNotification(job, progress, source, move ? R.string.file_job_move_notification_title_one_format
                : R.string.file_job_copy_notification_title_one_format, move
                ? R.plurals.file_job_move_notification_title_multiple_format
                : R.plurals.file_job_copy_notification_title_multiple_format, false);
    }

    private static void copyOne(FileItem2 source, FileItem2 target, MediaSourceInfo attributes,
            ProgressListener progress) throws IOException {
        // The directory is created empty; copy fills it through its children.
        if (attributes.isDirectory()) {
            FileOps.createDirectory(target);
        } else if (attributes.isSymbolicLink()) {
            // The link is recreated with the same target, read from the link itself rather than
            // followed.
            Files.createSymbolicLink(FileOps.toPath(target), FileOps.toPath(FileOps.readSymbolicLink(source)));
        } else {
            // Both streams close even when the copy fails; the IOException then reaches copy's
            // retry loop.
            try (InputStream input = FileOps.newInputStream(source, LinkOption.NOFOLLOW_LINKS);
                    OutputStream output = FileOps.newOutputStream(target, FileOpenOption.CREATE_NEW,
                            FileOpenOption.WRITE)) {
                GeneralHelpers.copyStream(input, output, NOTIFICATION_INTERVAL_MILLIS, progress);
            }
        }
    }

    private static boolean retryAfterError(FileJob job, FileItem2 source, FileItem2 target, boolean move,
            IOException e, NotificationId answers) throws InterruptedIOException {
        // The title names the source, while the message and the read-only check use the target
        // path.
        return retryAfterError(job, getFormattedString(job, move ? R.string.file_job_move_error_title_format
                : R.string.file_job_copy_error_title_format, getFileName(source)), target, e, answers);
    }

    /**
     * Asks whether to retry after a failure on path; false skips it, and cancelling ends the job.
     * A skip for all skips the job's later failures unasked.
     */
    public static boolean retryAfterError(FileJob job, String title, FileItem2 path, IOException e,
            NotificationId answers) throws InterruptedIOException {
        // An interrupt is never offered as an error to retry; it ends the job.
        if (e instanceof InterruptedIOException) {
            throw (InterruptedIOException) e;
        }
        // A given password retries at once; a declined or other request falls through to the error
        // dialog.
        if (e instanceof UserActionRequiredException && handleUserAction(job, (UserActionRequiredException) e)) {
            return true;
        }
        e.printStackTrace();
        // A stored answer stands in for the dialog.
        DialogResult result = answers.errorAnswer;
        if (result == null) {
            result = showActionDialog(job, title, getFormattedString(job, R.string.file_job_error_message_format,
                    pathToString(path), e.toString()), getReadOnlyFileStore(path, e), true,
                    getString(job, R.string.retry), getString(job, android.R.string.cancel),
                    getString(job, R.string.skip));
            // Only skip for all is remembered for the rest of the job; retry with all checked
            // still asks at the next failure.
            if (result.all && result.action == DialogResult.Action.NEUTRAL) {
                answers.errorAnswer = result;
            }
        }
        switch (result.action) {
            case POSITIVE:
                return true;
            case NEUTRAL:
                return false;
            // Any other action, such as CANCELED when no screen could show the dialog, ends the
            // job as an interrupt.
            default:
                throw new InterruptedIOException();
        }
    }

    /**
     * Counts each file of a tree, and the bytes of each regular one.
     */
    static final class ScanVisitor implements FileTreeVisitor {
        final FileJob job;
        final ScanInfo scanInfo;
        final int titlePlurals;

        ScanVisitor(FileJob job, ScanInfo scanInfo, int titlePlurals) {
            this.job = job;
            this.scanInfo = scanInfo;
            this.titlePlurals = titlePlurals;
        }

        @Override
        public int visitFileFailed(FileItem2 file, IOException exception) {
            // Paths that can't be read are logged and left out of the counts, and the scan goes
            // on.
            exception.printStackTrace();
            return 0;
        }

        @Override
        public int preVisitDirectory(FileItem2 dir, MediaSourceInfo attributes) {
            // Directories are counted like files, and CONTINUE walks into them.
            return visitFile(dir, attributes);
        }

        @Override
        public int postVisitDirectory(Object dir, IOException exception) {
            return 0;
        }

        @Override
        public int visitFile(FileItem2 file, MediaSourceInfo attributes) {
            scanInfo.fileCount++;
            if (attributes.isRegularFile()) {
                // Only regular files add bytes; directories and links add to the count alone.
                scanInfo.size += attributes.size();
            }
            // Not forced, so a scan posts at most once per 200 ms on this thread.
            postScanNotification(job, scanInfo, titlePlurals, false);
            return 0;
        }
    }
}
