/*
 * Runs one of two file jobs, chosen by the constructor: renaming a path within its folder, or
 * copying it to a target path. Rename repeats an atomic move that does not follow links, with
 * retries driven by a user-action handler and an error dialog. The loop ends when the move
 * succeeds, the user cancels, or the dialog returns an unexpected answer. Copy scans the source
 * for progress totals and copies it with a progress listener and a fixed notification id. It then
 * posts a success message to the main executor. Checked exceptions leave run through sneakyThrow.
 */
package unnamed;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filejob.FileJobService;
import com.dravenex.hfiles.provider.common.UserActionRequiredException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

import androidx.core.content.ContextCompat;

public final class PathMoveTask extends FileJob {
	/**
	 * 0 means rename and 1 means copy; run treats any non-zero value as copy.
	 */
	public final byte mode;
	public final FileItem2 source;
	/**
	 * Holds the new name String in mode 0 and the target FileItem2 in mode 1; run casts it
	 * according to mode.
	 */
	public final Object argument;

	public PathMoveTask(FileItem2 source, String newName) {
		mode = 0;
		this.source = source;
        argument = newName;
	}

	public PathMoveTask(FileItem2 source, FileItem2 destDir) {
		mode = 1;
		this.source = source;
        argument = destDir;
	}

	@Override
	public final void run() {
		try {
			switch (mode) {
				case 0: {
					FileItem2 source = this.source;
					FileItem2 target = source.resolveSibling((String) argument);
					loop:
					while (true) {
						try {
							// declares InterruptedIOException for the handlers below
							if (false)
								throw new InterruptedIOException();
							FileOps.move(source, target, LinkOption.NOFOLLOW_LINKS, StandardCopyOption.ATOMIC_MOVE);
							break loop;
						} catch (InterruptedIOException e) {
							throw e;
						} catch (IOException e) {
							e.printStackTrace();
							if (e instanceof UserActionRequiredException) {
								// When the user-action handler reports success, the move is
								// retried without showing the dialog.
								if (JobUtils.handleUserAction(this, (UserActionRequiredException) e)) {
									continue loop;
								}
							}
							String retryButtonText = JobUtils.getString(this, R.string.retry);
							String cancelButtonText = JobUtils.getString(this, android.R.string.cancel);
							DialogResult ret = JobUtils.showActionDialog(this,
									JobUtils.getFormattedString(this, R.string.file_job_rename_error_title_format, JobUtils.getFileName(source)),
									JobUtils.getFormattedString(this, R.string.file_job_rename_error_message_format, JobUtils.getFileName(target), e.toString()),
									JobUtils.getReadOnlyFileStore(source, e),
									false,
									retryButtonText,
									cancelButtonText,
									null);
							// Ordinal 0 retries, 1 and 3 cancel the job by throwing
							// InterruptedIOException, and any other answer is logged and falls
							// through to the break, which ends the rename without an error.
							switch (ret.action.ordinal()) {
								case 0: {
									continue loop;
								}
								case 1:
								case 3: {
									throw new InterruptedIOException();
								}
								case 2:
								default: {
									Log2.logUnknown(ret.action);
								}
							}
						}
						break;
					}
					break;
				}
				default: {
					FileItem2 source = this.source;
					FileItem2 destDir = (FileItem2) argument;
					// The scan result sizes the progress listener; the plural resource formats the
					// scan notification title.
					ScanInfo n=JobUtils.scanPaths(this, Collections.singletonList(source),
							R.plurals.file_job_copy_scan_notification_title_format);
					FileItem2 saveDir = destDir.getParent();
					// The success message names the target and its parent folder, and it is posted
					// only when copy returns true.
					if (JobUtils.copy(this, source, destDir, false, new ProgressListener(n, saveDir), new NotificationId(8183))) {
						String message = JobUtils.getFormattedString(this, R.string.save_as_success_format, JobUtils.getFileName(destDir), JobUtils.getFileName(saveDir));
						FileJobService service = getService();
						ContextCompat.getMainExecutor(service).execute(new ActionTask(this, message, (byte) 12));
					}
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	// Rethrows checked exceptions that the overridden method does not declare.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
