/*
 * Builds an archive file from a list of files as a background job, and reports a completion result
 * that names the archive and carries its parent folder. run scans the inputs for a notification
 * and opens a new channel on the archive. It then wraps the channel in an ArchiveWriter and walks
 * each input tree with an ArchiveEntryTask that writes entries and updates shared progress. The
 * writer is closed before the channel; on any failure the partial archive is deleted and the
 * original failure is rethrown.
 */
package unnamed;

import com.dravenex.hfiles.R;

import java.io.IOException;
import java.nio.channels.SeekableByteChannel;
import java.nio.file.OpenOption;

import kotlin.io.CloseableKt;
import java.util.List;

public final class ArchiveTask extends FileJob
{

    /**
     * Each element is cast to FileItem2 in run, and the first one also names the final
     * notification.
     */
    public final List files;
    public final FileItem2 archive;
    public final int level;
    public final int blockSize;
    public final String password;

    public ArchiveTask(List files, FileItem2 archive, int level, int blockSize, String password)
    {
        this.files = files;
        this.archive = archive;
        this.level = level;
        this.blockSize = blockSize;
        this.password = password;
    }

    @Override
    public final JobResult createJob()
    {
        // The message is formatted with the archive's file name, and the archive's parent is
        // passed as the result's third value.
        String s = JobUtils.getString(this, R.string.file_job_archive_completed_title);
        String s1 = JobUtils.getFormattedString(this, R.string.file_job_archive_completed_format, JobUtils.getFileName(archive));
        FileItem2 parent = archive.getParent();
        return new JobResult(s, s1, parent);
    }

    @Override
    public final void run()
        throws IOException
    {
        ScanInfo notification = JobUtils.scanPaths(this, files, R.plurals.file_job_archive_scan_notification_title_format);
        OpenOption[] options = {FileOpenOption.CREATE_NEW, FileOpenOption.WRITE};
        SeekableByteChannel channel = FileOps.newByteChannel(archive, options);
        Throwable failure;
        try
        {
            try
            {
                ArchiveWriter writer = new ArchiveWriter(channel, level, blockSize, password);
                try
                {
                    ProgressListener progress = new ProgressListener(notification, archive);
                    for(Object item : files)
                    {
                        FileItem2 file = (FileItem2)item;
                        // Every input is walked with its resolved target and a visitor that shares
                        // one writer and one progress listener. Interruption is checked between
                        // inputs, so a cancel stops before the next tree.
                        FileItem2 target = JobUtils.resolveTarget(file);
                        ArchiveEntryTask visitor = new ArchiveEntryTask(target, file, this, writer, progress);
                        JobUtils.walkFileTree(file, true, visitor);
                        JobUtils.throwIfInterrupted();
                    }
                    // Guarded because the call reads the first element of files.
                    if(!files.isEmpty())
                    {
                        JobUtils.showNotification(this, progress, (FileItem2)CollectionUtils.first(files), R.string.file_job_archive_notification_title_one_format, R.plurals.file_job_archive_notification_title_multiple_format, true);
                    }
                }
                catch(Throwable throwable)
                {
                    // closeFinally closes the writer and adds any close failure to the original as
                    // suppressed, so the first error is the one rethrown.
                    CloseableKt.closeFinally(writer, throwable);
                    throw throwable;
                }
                // The writer is closed before the channel it writes to; a failure here still
                // reaches the channel's catch and then the deletion below.
                writer.close();
            }
            catch(Throwable throwable)
            {
                CloseableKt.closeFinally(channel, throwable);
                throw throwable;
            }
            channel.close();
            return;
        }
        catch(Throwable throwable)
        {
            failure = throwable;
        }
        // Remove the incomplete archive before reporting the failure
        try
        {
            // Delete failures are only printed, so they never replace the original failure.
            FileOps.delete(archive);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        catch(UnsupportedOperationException unsupportedoperationexception)
        {
            unsupportedoperationexception.printStackTrace();
        }
        // The throw keyword is never reached because sneakyThrow throws itself; its return type
        // only lets the compiler see that run ends here.
        throw ArchiveTask.<RuntimeException>sneakyThrow(failure);
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }
}
