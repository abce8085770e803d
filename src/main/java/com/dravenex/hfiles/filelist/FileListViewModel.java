package com.dravenex.hfiles.filelist;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.provider.remote.RemoteFileSystemProvider;
import com.dravenex.hfiles.provider.remote.RemotePathObservable;
import com.dravenex.hfiles.provider.remote.RemoteServiceHolder;

import java.io.IOException;
import java.nio.file.NotDirectoryException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import kotlin.Pair;
import kotlin.Unit;
import unnamed.AppExecutors;
import unnamed.ArchiveEntry;
import unnamed.DefaultFileSystem;
import unnamed.DefaultProviderHolder;
import unnamed.EntryType;
import unnamed.Failure;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.FileSystemProviders;
import unnamed.FileListSortController;
import unnamed.HFilesUtil;
import unnamed.ItemPath;
import unnamed.LoadingState;
import unnamed.MatchRangeStore;
import unnamed.Outcome;
import unnamed.PathObserver;
import unnamed.SortDefaults;
import unnamed.Success;
import unnamed.ViewModelBase;
import unnamed.WritableValue;

/**
 * The file list's state: the breadcrumb trail and the folder it shows, the folder's files as they
 * load, their sort options, the selection, and the watch that reloads the folder when it changes.
 */
public final class FileListViewModel extends ViewModelBase {
    // Files copied or cut for pasting, shared by every file list.
    // A change in a folder watched in the privileged process is reported at most once a second.
    private static final long REMOTE_WATCH_INTERVAL_MILLIS = 1000;
    public static final MutableLiveData<PasteState> pasteState = new MutableLiveData<>(new PasteState(false, new FileItemSet()));

    public final FileListNavigator navigator = new FileListNavigator();
    public final FileListSortController breadcrumbs = new FileListSortController();
    public final FileListSortController sortOptions = new FileListSortController();
    public final MutableLiveData<Outcome> fileList = new MutableLiveData<>();
    public final MutableLiveData<FileItemSet> selectedFiles = new MutableLiveData<>(new FileItemSet());
    public final MutableLiveData<Boolean> notificationPermissionRequest = new MutableLiveData<>(false);
    public boolean requestingStoragePermission;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FileItem2 currentPath;
    private Future<?> loadTask;
    private int loadGeneration;
    private PathObserver pathObserver;
    private RemotePathObservable remoteObservable;

    public FileListViewModel() {
        breadcrumbs.pathSortOptions = navigator.trail;
        breadcrumbs.addSource(navigator.trail, value -> breadcrumbs.updateItems());
        breadcrumbs.addSource(MatchRangeStore.mappers, value -> {
            if (navigator.trail.getValue() != null) {
                breadcrumbs.updateItems();
            }
        });
        sortOptions.addSource(SortDefaults.defaultSortOptions, value -> sortOptions.resetSortOptions());
        navigator.trail.observeForever(value -> onPathChanged(((ItemPath) value).getCurrent()));
        sortOptions.observeForever(value -> sortAndPublish());
    }

    public FileItem2 getCurrentPath() {
        return currentPath;
    }

    private void onPathChanged(FileItem2 path) {
        if (path.equals(currentPath)) {
            return;
        }
        currentPath = path;
        // Each folder may have sort options of its own.
        WritableValue pathOptions = new WritableValue("file_list_sort_options:" + path.toUri(), FileSortOptions::parse);
        if (sortOptions.pathSortOptions != null) {
            sortOptions.removeSource(sortOptions.pathSortOptions);
        }
        sortOptions.pathSortOptions = pathOptions;
        sortOptions.addSource(pathOptions, value -> sortOptions.resetSortOptions());
        selectedFiles.setValue(new FileItemSet());
        watch(path);
        reload();
    }

    public FileSortOptions getSortOptions() {
        return (FileSortOptions) sortOptions.getValue();
    }

    // Options kept for this folder alone are changed from then on for it alone; without them, the
    // folder follows the default again.
    public void setSortedPerFolder(boolean perFolder) {
        WritableValue pathOptions = (WritableValue) sortOptions.pathSortOptions;
        if (perFolder) {
            pathOptions.updateValue(getSortOptions());
        } else {
            WritableValue.preferences().edit().remove(pathOptions.key).apply();
            pathOptions.setValue(null);
        }
    }

    public boolean isSortedPerFolder() {
        return sortOptions.pathSortOptions != null && sortOptions.pathSortOptions.getCurrentValue() != null;
    }

    public void reload() {
        FileItem2 path = currentPath;
        if (path == null) {
            return;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        int generation = ++loadGeneration;
        Outcome previous = fileList.getValue();
        fileList.setValue(new LoadingState(previous != null ? previous.value() : null));
        loadTask = AppExecutors.io.submit(() -> {
            Outcome outcome;
            try {
                outcome = new Success(listFiles(path));
            } catch (Exception e) {
                outcome = new Failure(null, e);
            }
            Outcome result = outcome;
            mainHandler.post(() -> {
                if (generation == loadGeneration) {
                    fileList.setValue(result);
                    sortAndPublish();
                }
            });
        });
    }

    private void sortAndPublish() {
        Outcome outcome = fileList.getValue();
        FileSortOptions options = getSortOptions();
        if (outcome instanceof Success && options != null) {
            List<FileItem> files = new ArrayList<>((List<FileItem>) outcome.value());
            Collections.sort(files, options.createComparator());
            if (!files.equals(outcome.value())) {
                fileList.setValue(new Success(files));
            }
        }
    }

    // Reads a folder: local ones through the Linux provider, or through the remote file service
    // when the user picked root access, archives through their entries, others through their
    // provider. An entry that fails is printed and skipped, so that one bad entry does not fail the
    // folder.
    public static List<FileItem> listFiles(FileItem2 path) throws IOException {
        ArrayList<FileItem> files = new ArrayList<>();
        if (path instanceof LinuxPath) {
            RemoteServiceHolder remote = RemoteServiceHolder.INSTANCE;
            return remote.isEnabled() ? new RemoteFileSystemProvider(remote).list(path) : DefaultProviderHolder.PROVIDER.list(path);
        }
        if (path.fileSystem.scheme.equals(FileListNavigator.ARCHIVE_SCHEME)) {
            FileItem2 archiveFile = DefaultFileSystem.INSTANCE.getPath(path.fileSystem.authority);
            FileItem2 root = path.fileSystem.getPath("/");
            Pair tree = HFilesUtil.readArchiveTree(archiveFile, Collections.emptyList(), root);
            Map entries = (Map) tree.getFirst();
            List<FileItem2> children = (List<FileItem2>) ((Map) tree.getSecond()).get(path);
            if (children == null) {
                throw new NotDirectoryException(path.toString());
            }
            for (FileItem2 child : children) {
                ArchiveEntry entry = (ArchiveEntry) entries.get(child);
                files.add(new FileItem(child, entry.type == EntryType.DIRECTORY, entry.type == EntryType.SYMBOLIC_LINK,
                        entry.size, entry.lastModifiedTime != null ? entry.lastModifiedTime.toEpochMilli() : 0));
            }
            return files;
        }
        // Remote folders are listed by the provider of their scheme.
        return FileSystemProviders.forScheme(path.fileSystem.scheme).list(path);
    }

    // Local folders are watched; a change reloads the list.
    private void watch(FileItem2 path) {
        if (pathObserver != null) {
            pathObserver.close();
            pathObserver = null;
        }
        closeRemoteObservable();
        if (!(path instanceof LinuxPath)) {
            return;
        }
        if (RemoteServiceHolder.INSTANCE.isEnabled()) {
            watchRemotely(path);
            return;
        }
        // The watch service's poller thread tells of each change, at most once a second.
        pathObserver = new PathObserver(path, () -> {
            reload();
            return Unit.INSTANCE;
        });
    }

    // With root or Shizuku access the folder is watched in the privileged process, as it is listed
    // there; the binder calls run off the main thread.
    private void watchRemotely(FileItem2 path) {
        AppExecutors.io.execute(() -> {
            RemotePathObservable observable;
            try {
                observable = new RemoteFileSystemProvider(RemoteServiceHolder.INSTANCE).observe(path, REMOTE_WATCH_INTERVAL_MILLIS);
                observable.addObserver(() -> mainHandler.post(() -> {
                    if (observable == remoteObservable) {
                        reload();
                    }
                }));
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                return;
            }
            mainHandler.post(() -> {
                if (path == currentPath) {
                    closeRemoteObservable();
                    remoteObservable = observable;
                } else {
                    close(observable);
                }
            });
        });
    }

    private void closeRemoteObservable() {
        close(remoteObservable);
        remoteObservable = null;
    }

    private static void close(RemotePathObservable observable) {
        if (observable != null) {
            AppExecutors.io.execute(() -> {
                try {
                    observable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    public FileItemSet getSelectedFiles() {
        return selectedFiles.getValue();
    }

    public void selectFiles(FileItemSet files, boolean selected) {
        FileItemSet selection = new FileItemSet();
        selection.addAll(getSelectedFiles());
        if (selected ? selection.addAll(files) : selection.removeAll(files)) {
            selectedFiles.setValue(selection);
        }
    }

    public void selectAllFiles() {
        Outcome outcome = fileList.getValue();
        if (outcome != null && outcome.value() != null) {
            FileItemSet all = new FileItemSet();
            all.addAll((List<FileItem>) outcome.value());
            selectFiles(all, true);
        }
    }

    public static void addToPasteState(FileItemSet files, boolean copy) {
        FileItemSet paste = new FileItemSet();
        PasteState current = pasteState.getValue();
        // Copying and cutting don't mix: switching between them starts over.
        if (current.copy == copy) {
            paste.addAll(current.files);
        }
        paste.addAll(files);
        pasteState.setValue(new PasteState(copy, paste));
    }

    public void setRequestingStoragePermission(boolean requesting) {
        requestingStoragePermission = requesting;
    }

    @Override
    public void cancel() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        closeRemoteObservable();
        if (pathObserver != null) {
            pathObserver.close();
        }
    }

    /**
     * Files waiting to be pasted, and whether they are copied or moved.
     */
    public static final class PasteState {
        public final boolean copy;
        public final FileItemSet files;

        public PasteState(boolean copy, FileItemSet files) {
            this.copy = copy;
            this.files = files;
        }
    }
}
