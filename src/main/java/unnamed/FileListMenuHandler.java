package unnamed;

import com.dravenex.hfiles.filelist.FileListFragment;

/**
 * Where the file list's bottom bar sends its items: kind 0 to the fragment's own menu handling (the
 * files waiting to be pasted), any other kind to the selection's actions in MultiListener.
 */
public final class FileListMenuHandler {
    public final byte kind;
    public final FileListFragment fragment;

    public FileListMenuHandler(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }
}
