package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.dravenex.hfiles.appmanager.AppManagerActivity;
import com.dravenex.hfiles.safe.SafeFolderActivity;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;

/**
 * The click handler of an item's popup menu; kind tells whose menu it is. Kind 0 is the menu of an
 * app of the app manager: item 1 copies its APK to Downloads, 2 opens it, 3 shows its system info
 * page, 4 uninstalls it. Kind 29 is the menu of a file of the safe folder: item 1 exports the file to
 * Downloads, item 2 deletes it.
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
            case 0: {
                AppManagerActivity activity = (AppManagerActivity) owner;
                AppInfo app = (AppInfo) target;
                Uri uri = Uri.parse("package:" + app.packageName);
                switch (item.getItemId()) {
                    case 1:
                        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(activity), Dispatchers.getIO(),
                                (scope, continuation) -> new ApkExportTask(app, activity).run((Continuation) continuation), 0);
                        break;
                    case 2:
                        new AppManagerMenuListener(activity, app, (byte) 0).onClick(null);
                        break;
                    case 3:
                        HFilesUtil.startActivityOrMessage(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
                        break;
                    default:
                        HFilesUtil.startActivityOrMessage(activity, new Intent(Intent.ACTION_DELETE, uri));
                }
                return true;
            }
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
