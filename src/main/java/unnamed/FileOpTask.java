/*
 * Runs a file job on one source path, with its work chosen by mode. Mode 0 creates a single
 * directory or file at source, with select choosing a directory, and retries through user-action
 * handling or a Retry/Cancel dialog. Any other mode scans source for progress and then walks it
 * with a kind-1 PathVisitor, passing select through to both steps. Cancelling from the dialog
 * throws InterruptedIOException, which ends the job as not completed.
 */
package unnamed;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.provider.common.UserActionRequiredException;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class FileOpTask extends FileJob {
   public final byte mode;
   public final FileItem2 source;
   public final boolean select;

   public FileOpTask(FileItem2 source, boolean select, byte mode) {
      this.mode = mode;
      this.source = source;
      this.select = select;
   }

   @Override
   public final void run() throws IOException {
      byte mode = this.mode;
      boolean select = this.select;
      FileItem2 source = this.source;
      switch (mode) {
         case 0:
            // Each pass tries the creation once; a continue retries it, and the return after the
            // try ends the job once creation succeeds.
            while (true) {
               try {
                  if (select) {
                     FileOps.createDirectory(source);
                  } else {
                     FileOps.createFile(source);
                  }
               } catch (InterruptedIOException e) {
                  // Interruption is rethrown at once so it never turns into an error dialog.
                  throw e;
               } catch (IOException e) {
                  e.printStackTrace();
                  if (e instanceof UserActionRequiredException
                        && JobUtils.handleUserAction(this, (UserActionRequiredException) e)) {
                     continue;
                  }
                  DialogResult result = JobUtils.showActionDialog(this,
                        JobUtils.getString(this, R.string.file_job_create_error_title),
                        JobUtils.getFormattedString(this, R.string.file_job_create_error_message_format,
                              JobUtils.pathToString(source), e.toString()),
                        JobUtils.getReadOnlyFileStore(source, e), false, JobUtils.getString(this, R.string.retry),
                        JobUtils.getString(this, android.R.string.cancel), null);
                  // Action 0 retries, actions 1 and 3 end the job as interrupted, and any other
                  // action reaches throwNoWhenBranch.
                  int ordinal = result.action.ordinal();
                  if (ordinal == 0) {
                     continue;
                  }
                  if (ordinal == 1 || ordinal == 3) {
                     throw new InterruptedIOException();
                  }
                  Errors.throwNoWhenBranch(result.action);
               }
               return;
            }
         default: {
            ScanInfo scanInfo = JobUtils.scanPaths(this, source, select,
                  R.plurals.file_job_restore_selinux_context_scan_notification_title_format);
            ProgressListener progressListener = new ProgressListener(scanInfo, null);
            NotificationId notificationId = new NotificationId(8191);
            JobUtils.walkFileTree(source, select, new PathVisitor(this, progressListener, notificationId, (byte) 1));
            return;
         }
      }
   }
}
