/*
 * Adapts a single stored target object to several callback interfaces, so one instance can serve
 * as a tooltip refresher, a result consumer, a display-change listener, a window-insets listener,
 * a toolbar menu listener or an archive skip callback. Each callback casts the shared target to
 * the type it needs, so an instance works only for the callback that matches the target it was
 * built with; any other call fails with a ClassCastException. The type byte matters only for
 * insets handling, where it picks which screen's views get padded. The menu path reads the current
 * selection from the file list view model, acts on it and usually deselects it afterwards.
 */
package unnamed;

import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.internal.CheckableImageButton;
import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.file.MimeType;
import com.dravenex.hfiles.filelist.BatchRenameDialogFragment;
import com.dravenex.hfiles.filelist.CreateArchiveDialogFragment;
import com.dravenex.hfiles.filelist.FileItemSet;
import com.dravenex.hfiles.filelist.FileListFragment;
import com.dravenex.hfiles.filelist.FileListViewModel;
import com.dravenex.hfiles.safe.SafeFolderActivity;
import com.dravenex.hfiles.trash.TrashActivity;
import com.dravenex.hfiles.webshare.WebShareActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import me.zhanghai.android.libarchive.Archive;
import me.zhanghai.android.libarchive.ArchiveException;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

public final class MultiListener
        implements
        Archive.SkipCallback,
        Toolbar.OnMenuItemClickListener,
        ValueConsumer,
        TooltipRefresher,
        OnApplyWindowInsetsListener,
        DisplayChangeListener
{
    /**
     * Selects the insets branch: 9 for the trash screen, 2 for the safe folder screen, and any
     * other value for the web share screen.
     */
    public final byte type;
    /**
     * Shared by every callback and cast on each call, so it must already be the right type for
     * whichever interface the caller uses.
     */
    public final Object target;

    public MultiListener(Object target, byte type)
    {
        this.type = type;
        this.target = target;
    }

    /**
     * Always builds the stream-backed variant with type 1, whose stream onSkip reads; the errors
     * argument is not stored.
     */
    public MultiListener(InputStream target, ArchiveErrors errors)
    {
        this.type = 1;
        this.target = target;
    }

    @Override
    public void updateTooltip()
    {
        // Re-applies the tooltip from the button's current content description, so a changed
        // description shows up the next time the tooltip appears.
        IconHolder holder = (IconHolder) this.target;
        CheckableImageButton button = holder.iconButton;
        ViewUtils.setIconTooltip(button, holder.iconListener, button.getContentDescription());
    }

    @Override
    public void accept(Object obj)
    {
        ((ResultListener) this.target).onResult(obj);
    }

    public void updateRefreshRate(Display display)
    {
        // The getClass() call only forces a NullPointerException right away if the target is null.
        FrameReleaseHelper helper = (FrameReleaseHelper) this.target;
        helper.getClass();
        if (display != null)
        {
            // Converts the refresh rate in hertz to a frame period in nanoseconds; at 60 Hz, 1E9 /
            // 60 gives 16,666,666 ns.
            helper.vsyncDurationNs = (long) (1E9 / (double) display.getRefreshRate());
            // The offset is 80% of the period, computed with integer math: 16,666,666 * 80 / 100 =
            // 13,333,332 ns.
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L;
        }
        else
        {
            ResultUtils.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // With no display, both values are set to Long.MIN_VALUE + 1, a sentinel that no real
            // duration can take.
            helper.vsyncDurationNs = -9223372036854775807L;
            helper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets)
    {
        // Every branch pads its screen's header below the status bar and pads content above the
        // navigation bar, then returns the insets unconsumed so child views still receive them.
        switch (this.type) {
            default: {
                WebShareActivity activity = (WebShareActivity) this.target;
                int i = WebShareActivity.initMarker;
                view.getClass();
                WindowInsetsCompat insetsImpl = insets;
                // In WindowInsetsCompat.Type, 1 is statusBars() and 2 is navigationBars().
                Insets statusBars = insetsImpl.getInsets(1);
                statusBars.getClass();
                Insets navigationBars = insetsImpl.getInsets(2);
                navigationBars.getClass();
                WebShareBinding binding = activity.binding;
                // The binding is checked again before each later use; if it is null the branch
                // always ends by throwing, and the unreachable throw null satisfies the compiler's
                // flow check.
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                LinearLayout linearLayout = (LinearLayout) binding.topBar;
                int paddingLeft = linearLayout.getPaddingLeft();
                // The top padding is the status bar height plus 8 dp: with a 66 px status bar and
                // density 2.75 this gives 66 + (int) 22.0 = 88 px.
                int topPadding = statusBars.top + (int) (activity.getResources().getDisplayMetrics().density * 8.0F);
                WebShareBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // Only the top and bottom padding change, while left and right keep their current
                // values; the bottom is a fixed 8 dp, for example 22 px at density 2.75.
                linearLayout.setPadding(paddingLeft, topPadding, ((LinearLayout) binding2.topBar).getPaddingRight(), (int) (8.0F * activity.getResources().getDisplayMetrics().density));
                WebShareBinding binding3 = activity.binding;
                if (binding3 != null) {
                    // Only the web share root gets bottom padding equal to the navigation bar
                    // height, with no extra margin.
                    binding3.root.setPadding(0, 0, 0, navigationBars.bottom);
                    return insets;
                }
                Checks.throwUninitialized("binding");
                throw null;
            }
            case 9: {
                TrashActivity activity2 = (TrashActivity) this.target;
                int i2 = TrashActivity.initMarker;
                view.getClass();
                WindowInsetsCompat insetsImpl = insets;
                Insets statusBars = insetsImpl.getInsets(1);
                statusBars.getClass();
                Insets navigationBars = insetsImpl.getInsets(2);
                navigationBars.getClass();
                TrashBinding binding = activity2.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                LinearLayout linearLayout2 = (LinearLayout) binding.headerLayout;
                int paddingLeft2 = linearLayout2.getPaddingLeft();
                int topPadding2 = statusBars.top + (int) (activity2.getResources().getDisplayMetrics().density * 8.0F);
                TrashBinding binding2 = activity2.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                linearLayout2.setPadding(paddingLeft2, topPadding2, ((LinearLayout) binding2.headerLayout).getPaddingRight(), (int) (8.0F * activity2.getResources().getDisplayMetrics().density));
                TrashBinding binding3 = activity2.binding;
                if (binding3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView recyclerView = (RecyclerView) binding3.recyclerView;
                int paddingLeft3 = recyclerView.getPaddingLeft();
                TrashBinding binding4 = activity2.binding;
                if (binding4 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                int paddingTop = ((RecyclerView) binding4.recyclerView).getPaddingTop();
                TrashBinding binding5 = activity2.binding;
                if (binding5 != null) {
                    // The list's bottom padding is the navigation bar height plus 16 raw pixels,
                    // which are not scaled by density, so the last row can scroll clear of the
                    // bar.
                    recyclerView.setPadding(paddingLeft3, paddingTop, ((RecyclerView) binding5.recyclerView).getPaddingRight(), navigationBars.bottom + 16);
                    return insets;
                }
                Checks.throwUninitialized("binding");
                throw null;
            }
            case 2: {
                SafeFolderActivity activity3 = (SafeFolderActivity) this.target;
                int i3 = SafeFolderActivity.initMarker;
                view.getClass();
                WindowInsetsCompat insetsImpl = insets;
                Insets statusBars = insetsImpl.getInsets(1);
                statusBars.getClass();
                Insets navigationBars = insetsImpl.getInsets(2);
                navigationBars.getClass();
                SafeFolderBinding binding = activity3.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                LinearLayout linearLayout3 = (LinearLayout) binding.headerLayout;
                int paddingLeft4 = linearLayout3.getPaddingLeft();
                int topPadding3 = statusBars.top + (int) (activity3.getResources().getDisplayMetrics().density * 8.0F);
                SafeFolderBinding binding2 = activity3.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                linearLayout3.setPadding(paddingLeft4, topPadding3, ((LinearLayout) binding2.headerLayout).getPaddingRight(), (int) (8.0F * activity3.getResources().getDisplayMetrics().density));
                SafeFolderBinding binding3 = activity3.binding;
                if (binding3 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView recyclerView2 = (RecyclerView) binding3.recyclerView;
                int paddingLeft5 = recyclerView2.getPaddingLeft();
                SafeFolderBinding binding4 = activity3.binding;
                if (binding4 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                int paddingTop2 = ((RecyclerView) binding4.recyclerView).getPaddingTop();
                SafeFolderBinding binding5 = activity3.binding;
                if (binding5 != null) {
                    // Same rule as the trash screen: the navigation bar height plus 16 px, with
                    // left, top and right kept.
                    recyclerView2.setPadding(paddingLeft5, paddingTop2, ((RecyclerView) binding5.recyclerView).getPaddingRight(), navigationBars.bottom + 16);
                    return insets;
                }
                Checks.throwUninitialized("binding");
                throw null;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        // With no handler attached the method returns false, which leaves the click unhandled.
        FileListMenuHandler eventHandler = ((ToolbarMenu) this.target).clickHandler;
        boolean handled = false;
        if (eventHandler != null) {
            item.getClass();
            byte kind = eventHandler.kind;
            item.getClass();
            // Kind 0 passes the click to the fragment's own handler; every other kind runs the
            // selection actions below on the view model's current selection.
            switch (kind) {
                case 0:
                    handled = eventHandler.fragment.handleMenuItemClick(item);
                    break;
                default:
                {
                    FileListFragment fragment = eventHandler.fragment;
                    boolean z = true;
                    switch (item.getItemId()) {
                        case R.id.action_archive:
                            FileItemSet listenerData2 = fragment.getViewModel().getSelectedFiles();
                            CreateArchiveDialogFragment archiveDialog = new CreateArchiveDialogFragment();
                            KotlinHelpers.putArgs(archiveDialog,
                                    new CreateArchiveDialogFragment.Args(listenerData2),
                                    KotlinClasses.of(CreateArchiveDialogFragment.Args.class));
                            KotlinHelpers.show(archiveDialog, fragment);
                            break;
                        case R.id.action_batch_rename:
                            FileItemSet listenerData4 = fragment.getViewModel().getSelectedFiles();
                            BatchRenameDialogFragment renameDialog = new BatchRenameDialogFragment();
                            KotlinHelpers.putArgs(renameDialog,
                                    new BatchRenameDialogFragment.Args(listenerData4),
                                    KotlinClasses.of(BatchRenameDialogFragment.Args.class));
                            KotlinHelpers.show(renameDialog, fragment);
                            break;
                        case R.id.action_copy:
                            FileItemSet listenerData5 = fragment.getViewModel().getSelectedFiles();
                            fragment.getViewModel();
                            // The true flag marks the paste as a copy; cut below passes false. The
                            // selection is then cleared so the files sit only in paste state.
                            FileListViewModel.addToPasteState(listenerData5, true);
                            fragment.getViewModel().selectFiles(listenerData5, false);
                            break;
                        case R.id.action_create:
                            // Create works from the first file of the selection only.
                            FileItem addNewFolder = (FileItem) CollectionUtils.first(fragment.getViewModel().getSelectedFiles());
                            fragment.createFromFile(addNewFolder, true);
                            break;
                        case R.id.action_cut:
                            FileItemSet listenerData6 = fragment.getViewModel().getSelectedFiles();
                            fragment.getViewModel();
                            FileListViewModel.addToPasteState(listenerData6, false);
                            fragment.getViewModel().selectFiles(listenerData6, false);
                            break;
                        case R.id.action_delete:
                            FileItemSet listenerData7 = fragment.getViewModel().getSelectedFiles();
                            fragment.deleteFiles(listenerData7);
                            break;
                        case R.id.action_extract:
                            FileItemSet selectedItem = fragment.getViewModel().getSelectedFiles();
                            FileItemSet set = FileItemSets.create();
                            // Each selected file is replaced by its archive root, so pasting
                            // copies the archive's contents instead of the archive file itself.
                            for (FileItem file : selectedItem) {
                                set.add(ArchiveFiles.toArchiveRoot(file));
                            }
                            fragment.getViewModel();
                            FileListViewModel.addToPasteState(set, true);
                            // Both the mapped roots and the selected archives are deselected,
                            // because they are different items in the selection.
                            fragment.getViewModel().selectFiles(set, false);
                            fragment.getViewModel().selectFiles(selectedItem, false);
                            break;
                        case R.id.action_move_to_safe:
                            FileItemSet selectedItems2 = fragment.getViewModel().getSelectedFiles();
                            // Paths are gathered before the files are deselected, so the
                            // background move still knows which files to move.
                            ArrayList paths2 = new ArrayList(ListOps.sizeOrDefault(selectedItems2));
                            for (FileItem it : selectedItems2) {
                                paths2.add(it.path);
                            }
                            fragment.getViewModel().selectFiles(selectedItems2, false);
                            CoroutineScope lifecycleScope = CoroutineLauncher.getLifecycleScope(fragment);
                            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                            FileMoveCoroutine job = new FileMoveCoroutine(paths2, fragment, (byte) 1);
                            // The move runs on the IO dispatcher inside the fragment's lifecycle
                            // scope, so it stops with the fragment's lifecycle.
                            CoroutineLauncher.launch(lifecycleScope, Dispatchers.getIO(), (scope, continuation) -> job.invokeSuspend((Continuation) continuation), 2);
                            break;
                        case R.id.action_open:
                            FileItemSet listenerData8 = fragment.getViewModel().getSelectedFiles();
                            fragment.openFiles(listenerData8);
                            break;
                        case R.id.action_select_all:
                            fragment.selectAllFiles();
                            break;
                        case R.id.action_share:
                            FileItemSet shareSelectedItems = fragment.getViewModel().getSelectedFiles();
                            ArrayList paths = new ArrayList(ListOps.sizeOrDefault(shareSelectedItems));
                            for (FileItem it2 : shareSelectedItems) {
                                paths.add(it2.path);
                            }
                            // The MIME list is built by a second loop over the same set in the
                            // same order, so paths and mimeTypes line up by index.
                            ArrayList mimeTypes = new ArrayList(ListOps.sizeOrDefault(shareSelectedItems));
                            for (FileItem it3 : shareSelectedItems) {
                                mimeTypes.add(new MimeType(it3.mimeType.value));
                            }
                            fragment.shareFiles(paths, mimeTypes);
                            fragment.getViewModel().selectFiles(shareSelectedItems, false);
                            break;
                        default:
                            // Unknown item ids report false so other listeners can still handle
                            // the click.
                            z = false;
                            break;
                    }
                    handled = z;
                    break;
                }
            }
        }
        return handled;
    }

    @Override
    public long onSkip(long archive, Object clientData, long request) throws ArchiveException {
        InputStream stream = (InputStream) this.target;
        try {
            // InputStream.skip may skip fewer bytes than requested, even zero, and the actual
            // count is returned to libarchive unchanged.
            return stream.skip(request);
        } catch (IOException e) {
            // Turns the I/O failure into the ArchiveException that the callback signature allows,
            // labelled with the failing call.
            throw ArchiveErrors.toArchiveException(e, "InputStream.skip");
        }
    }
}
