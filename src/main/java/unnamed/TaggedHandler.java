package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.dravenex.hfiles.safe.SafeFolderActivity;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * The click handler of an item's popup menu; kind tells whose menu it is. Kind 29 is the menu of a
 * file of the safe folder: item 1 exports the file to Downloads, item 2 deletes it.
 */
public final class TaggedHandler implements PopupMenu.OnMenuItemClickListener {
    public final Object owner;
    public final Object target;
    public final byte kind;

    public TaggedHandler(Object owner, Object target, byte kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 29: {
                SafeFolderActivity activity = (SafeFolderActivity) owner;
                File file = (File) target;
                Function2 block = item.getItemId() == 1
                        ? (scope, continuation) -> FileMoveTaskKt.moveFileToDownloads(file, activity, (Continuation) continuation)
                        : (scope, continuation) -> FileMoveTaskKt.deleteSafeFileAndNotify(file, activity, (Continuation) continuation);
                CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(activity), Dispatchers.getIO(), block, 0);
                return true;
            }
            default:
                return false;
        }
    }
}
