package com.dravenex.hfiles.filelist;

import com.dravenex.hfiles.provider.linux.LinuxPath;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArchiveFileListAction;
import unnamed.DefaultFileSystem;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.ItemPath;
import unnamed.MatchRangeMapper;
import unnamed.MatchRangeStore;
import unnamed.MutableValue;

/**
 * Keeps the breadcrumb trail: going to a path on the trail keeps the deeper ones, so that they can
 * be gone back to; any other path starts a trail of its own.
 */
public final class FileListNavigator {
    public static final String ARCHIVE_SCHEME = "archive";

    public final MutableValue trail = new MutableValue();

    public void navigate(FileItem2 path) {
        if (path instanceof LinuxPath && isArchiveFile(path)) {
            path = toArchiveRoot(path);
        }
        ItemPath current = (ItemPath) trail.getValue();
        if (current != null) {
            int index = current.items.indexOf(path);
            if (index >= 0) {
                trail.setValue(new ItemPath(current.items, index));
                return;
            }
        }
        List<FileItem2> items = chain(path);
        trail.setValue(new ItemPath(items, items.size() - 1));
    }

    public boolean navigateUp() {
        ItemPath current = (ItemPath) trail.getValue();
        if (current == null || current.currentIndex == 0) {
            return false;
        }
        trail.setValue(new ItemPath(current.items, current.currentIndex - 1));
        return true;
    }

    // The paths from the root down to this one; an archive's entries come after the archive file's
    // folders.
    public static List<FileItem2> chain(FileItem2 path) {
        ArrayList<FileItem2> items = new ArrayList<>();
        for (FileItem2 item = path; item != null; item = item.getParent()) {
            items.add(0, item);
        }
        if (path.fileSystem.scheme.equals(ARCHIVE_SCHEME)) {
            FileItem2 archiveFile = DefaultFileSystem.INSTANCE.getPath(path.fileSystem.authority);
            List<FileItem2> outer = chain(archiveFile.getParent());
            outer.addAll(items);
            return outer;
        }
        return items;
    }

    public static boolean isArchiveFile(FileItem2 path) {
        return !path.names.isEmpty() && ((LinuxPath) path).toFile().isFile()
                && FileItem.isArchiveType(FileItem.guessMimeType(path.names.get(path.names.size() - 1)).value);
    }

    // The archive's root stands for the archive in the breadcrumbs.
    @SuppressWarnings("unchecked")
    public static FileItem2 toArchiveRoot(FileItem2 archiveFile) {
        FileItem2 root = new DefaultFileSystem(ARCHIVE_SCHEME, archiveFile.toString()).getPath("/");
        java.util.Map<FileItem2, MatchRangeMapper> mappers = (java.util.Map<FileItem2, MatchRangeMapper>)
                MatchRangeStore.mappers.getValue();
        if (!mappers.containsKey(root)) {
            java.util.HashMap<FileItem2, MatchRangeMapper> updated = new java.util.HashMap<>(mappers);
            updated.put(root, new ArchiveFileListAction(archiveFile));
            MatchRangeStore.mappers.setValue(updated);
        }
        return root;
    }
}
