/*
 * Action tied to one file item on a file list screen. matches reports whether the screen's current
 * item equals that item. apply either navigates into the item or opens it, then finishes the
 * handle.
 */
package unnamed;

import com.dravenex.hfiles.filelist.FileListFragment;

import java.util.Objects;

public abstract class FileListItemAction extends FileListAction {
    public final FileItem2 item;

    public FileListItemAction(FileItem2 item) {
        super();
        Objects.requireNonNull(item);
        this.item = item;
    }

    @Override
    public final boolean matches(FragmentHandle fragment) {
        Objects.requireNonNull(fragment);
        FileListFragment castedFragment = (FileListFragment) fragment.getFragment();
        return FileUtils.areEqual(castedFragment.getCurrentItem(), item);
    }

    @Override
    public final void apply(FragmentHandle fragment) {
        Objects.requireNonNull(fragment);
        // Archive actions call prepareNavigation and then navigate through the view model's
        // navigator; all other actions go through openItem. finish runs after either path.
        if (this instanceof ArchiveFileListAction)
        {
            FileItem2 arg = ((FileListItemAction) (ArchiveFileListAction) this).item;
            Objects.requireNonNull(arg);
            FileListFragment castedFragment = (FileListFragment) fragment.getFragment();
            castedFragment.prepareNavigation();
            castedFragment.getViewModel().navigator.navigate(arg);
        }
        else
        {
            FileItem2 arg = item;
            Objects.requireNonNull(arg);
            ((FileListFragment) fragment.getFragment()).openItem(arg);
        }
        fragment.finish();
    }
}
