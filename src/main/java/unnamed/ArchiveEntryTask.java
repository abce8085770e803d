/*
 * Walks a file tree and writes each directory and file into an archive, placing each one under the
 * target path plus its path relative to the walk's root. After each entry it raises the
 * transferred count and refreshes the job's notification. Failures from the walk or the writer are
 * rethrown unchanged, unchecked, so the walk ends at the first error.
 */
package unnamed;

import com.dravenex.hfiles.R;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Writes each file of a tree into the archive, under the tree's name in the archive.
 */
public final class ArchiveEntryTask implements FileTreeVisitor {
    public final FileItem2 target;
    public final FileItem2 root;
    public final ArchiveTask job;
    public final ArchiveWriter writer;
    public final ProgressListener progress;

    public ArchiveEntryTask(FileItem2 target, FileItem2 root, ArchiveTask job, ArchiveWriter writer,
            ProgressListener progress) {
        this.target = target;
        this.root = root;
        this.job = job;
        this.writer = writer;
        this.progress = progress;
    }

    private int write(FileItem2 file) {
        ArrayList<String> names = new ArrayList<>(target.names);
        // Drops the root's own name segments from the file's path and appends the rest to the
        // target's; for example, target [out], root [a] and file [a, b, c] give [out, b, c]. The
        // file must lie under root, or subList throws.
        names.addAll(file.names.subList(root.names.size(), file.names.size()));
        try {
            writer.writeEntry(file, target.fileSystem.newPath(false, names), progress);
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // The count rises only after writeEntry returns, so an entry that fails is never counted.
        progress.transferredFileCount++;
        JobUtils.showNotification(job, progress, root, R.string.file_job_archive_notification_title_one_format,
                R.plurals.file_job_archive_notification_title_multiple_format, false);
        return 0;
    }

    @Override
    public int visitFileFailed(FileItem2 file, IOException exception) {
        throw sneakyThrow(exception);
    }

    @Override
    public int preVisitDirectory(FileItem2 dir, MediaSourceInfo attributes) {
        return write(dir);
    }

    @Override
    public int postVisitDirectory(Object dir, IOException exception) {
        if (exception != null) {
            throw sneakyThrow(exception);
        }
        return 0;
    }

    @Override
    public int visitFile(FileItem2 file, MediaSourceInfo attributes) {
        return write(file);
    }

    // The visitor's methods declare no IOException; the walk's caller gets it as it was.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
