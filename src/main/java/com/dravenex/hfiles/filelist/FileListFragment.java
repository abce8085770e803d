/*
 * Runs the main file-browser screen. It builds its views into a FileListFragmentBinding, observes
 * FileListViewModel for breadcrumbs, listing, selection, paste state and sort options, and turns
 * user actions into view-model calls, dialogs, background jobs and intents. Folder changes from
 * the breadcrumbs, the file list, the drawer and the start-up path first call prepareNavigation,
 * which clears the selection. An open search replaces the view model's listing on screen until the
 * search field collapses. The paste state is a static of FileListViewModel, so a paste set up in
 * one folder is still offered in the next.
 */
package com.dravenex.hfiles.filelist;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.appmanager.AppManagerActivity;
import com.dravenex.hfiles.file.FileProvider;
import com.dravenex.hfiles.file.MimeType;
import com.dravenex.hfiles.filelist.FileSortOptions.By;
import com.dravenex.hfiles.recent.RecentFilesActivity;
import com.dravenex.hfiles.safe.SafeFolderActivity;
import com.dravenex.hfiles.trash.TrashActivity;
import com.dravenex.hfiles.ui.CoordinatorAppBarLayout;
import com.dravenex.hfiles.ui.CoordinatorScrollingFrameLayout;
import com.dravenex.hfiles.ui.PersistentBarLayout;
import com.dravenex.hfiles.ui.PersistentDrawerLayout;
import com.dravenex.hfiles.storage.ServerListFragment;
import com.dravenex.hfiles.webshare.WebShareActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import unnamed.ActivityTaskCoroutineKt;
import unnamed.ApkInstaller;
import unnamed.ArchiveFileListAction;
import unnamed.AnimationInfo;
import unnamed.ArgsLazy;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import unnamed.CoroutineLauncher;
import unnamed.FileExtensions;
import unnamed.FileJobStarter;
import unnamed.FileListMenuHandler;
import unnamed.FileMoveCoroutine;
import unnamed.HFilesUtil;
import unnamed.KotlinHelpers;
import unnamed.ThumbnailLoader;
import unnamed.ToolbarMenu;
import unnamed.PasteFilesJob;
import unnamed.BottomPaddingUpdater;
import unnamed.CoroutineLauncher;
import unnamed.DefaultFileSystem;
import unnamed.Failure;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.FileItemEntry;
import unnamed.FileListItemAction;
import unnamed.FileListPermissionCallback;
import unnamed.FileListFragmentBinding;
import unnamed.FragmentHandle;
import unnamed.FtpServerControls;
import unnamed.ItemCallback;
import unnamed.ItemListState;
import unnamed.LoadingState;
import unnamed.MainLayoutViews;
import unnamed.MapperEntry;
import unnamed.Outcome;
import unnamed.ResultContract;
import unnamed.StorageVolumeHelper;
import unnamed.SystemBarInsets;

/**
 * The file browser: the folder's files under its breadcrumbs, the drawer with the storage roots and
 * the app's other screens, the sort menu, and opening files in the app or in another one.
 */
public final class FileListFragment extends Fragment {
    /**
     * Intent extra read in onViewCreated as the starting folder's path; when it is absent, primary
     * external storage is used.
     */
    public static final String EXTRA_PATH = "com.dravenex.hfiles.extra.PATH";

    public FileListFragmentBinding binding;
    private FileListViewModel viewModel;
    private FileListAdapter adapter;
    private ToolbarMenu selectionMenu;
    // The search under the folder while the toolbar's search field is open.
    private ThumbnailLoader search;

    /**
     * The launchers are field initializers because registerForActivityResult must run before the
     * fragment is created; each passes its own kind, 0 to 4, to FileListPermissionCallback.
     */
    private final ActivityResultLauncher<Object> requestAllFilesAccessLauncher = registerForActivityResult(
            new SettingsContract(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, null), permissionCallback(0));
    private final ActivityResultLauncher<Object> requestNotificationPermissionInSettingsLauncher =
            registerForActivityResult(new SettingsContract(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Manifest.permission.POST_NOTIFICATIONS), permissionCallback(1));
    /**
     * Both runtime-permission launchers use the same ResultContract byte and differ only in
     * callback kind and in the permission passed at launch.
     */
    private final ActivityResultLauncher<Object> requestNotificationPermissionLauncher = registerForActivityResult(
            new ResultContract((byte) 3), permissionCallback(2));
    private final ActivityResultLauncher<Object> requestStoragePermissionInSettingsLauncher =
            registerForActivityResult(new SettingsContract(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE), permissionCallback(3));
    private final ActivityResultLauncher<Object> requestStoragePermissionLauncher = registerForActivityResult(
            new ResultContract((byte) 3), permissionCallback(4));

    /**
     * Builds a FileListPermissionCallback for this fragment and kind, and returns its onResult as
     * a method reference so the launcher passes each result to it.
     */
    private ActivityResultCallback<Object> permissionCallback(int kind) {
        FileListPermissionCallback callback = new FileListPermissionCallback(this, (byte) kind);
        return callback::onResult;
    }

    public FileListViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the view model survives view recreation and configuration
        // changes but not the fragment's removal.
        viewModel = new ViewModelProvider(this).get(FileListViewModel.class);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_list_fragment, container, false);
        // The casts require these exact view types in the layout; a mismatch throws
        // ClassCastException here.
        MainLayoutViews main = new MainLayoutViews((CoordinatorLayout) view.findViewById(R.id.coordinatorLayout),
                (TextView) view.findViewById(R.id.emptyView), (FloatingActionButton) view.findViewById(R.id.fab),
                (RecyclerView) view.findViewById(R.id.recyclerView), (Toolbar) view.findViewById(R.id.toolbar));
        binding = new FileListFragmentBinding((PersistentDrawerLayout) view,
                (PersistentBarLayout) view.findViewById(R.id.barLayout),
                (CoordinatorAppBarLayout) view.findViewById(R.id.appBarLayout),
                (BreadcrumbLayout) view.findViewById(R.id.breadcrumbLayout),
                (CoordinatorScrollingFrameLayout) view.findViewById(R.id.contentLayout),
                (ProgressBar) view.findViewById(R.id.progress), (Toolbar) view.findViewById(R.id.bottomToolbar),
                view.findViewById(R.id.drawer), (LinearLayout) view.findViewById(R.id.drawerItems), main);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        AppCompatActivity activity = (AppCompatActivity) requireActivity();
        activity.setSupportActionBar(binding.main.toolbar);
        binding.main.toolbar.setNavigationOnClickListener(v -> toggleDrawer());
        adapter = new FileListAdapter(this);
        binding.main.list.setLayoutManager(new LinearLayoutManager(activity));
        binding.main.list.setAdapter(adapter);
        binding.main.list.setItemAnimator(new AnimationInfo());
        // The floating button only reloads the current listing.
        binding.main.fab.setOnClickListener(v -> viewModel.reload());
        BottomPaddingUpdater paddingUpdater = new BottomPaddingUpdater(this, 0);
        // Passes the system-bar insets to BottomPaddingUpdater and returns them unconsumed, so
        // child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
            paddingUpdater.onInsetsChanged(new SystemBarInsets(insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()), insets.getSystemWindowInsetBottom());
            return insets;
        });
        // A Java lambda for a Kotlin function type has to return Unit.INSTANCE.
        binding.breadcrumbLayout.onItemClick = index -> {
            onBreadcrumbClick(index);
            return kotlin.Unit.INSTANCE;
        };
        // Builds the popup and returns it without showing it; BreadcrumbLayout wraps it as that
        // item's long-press listener, and breadcrumbPath reads the breadcrumbs value only when
        // copy is chosen.
        binding.breadcrumbLayout.onItemLongClick = (index, anchor) -> {
            ItemCallback popup = new ItemCallback(requireContext(), anchor);
            popup.menu.add(0, R.id.action_copy_path, 0, R.string.file_list_action_copy_path);
            popup.listener = item -> {
                copyPath(breadcrumbPath(index));
                return true;
            };
            return popup;
        };
        binding.bottomToolbar.inflateMenu(R.menu.file_list_selection);
        selectionMenu = new ToolbarMenu(binding.bottomToolbar);
        // The bar's navigation button ends whichever mode the bar is in: with no selection it
        // clears the pending paste, otherwise it deselects every selected file.
        binding.bottomToolbar.setNavigationOnClickListener(v -> {
            if (viewModel.getSelectedFiles().isEmpty()) {
                FileListViewModel.pasteState.setValue(new FileListViewModel.PasteState(false, new FileItemSet()));
            } else {
                viewModel.selectFiles(viewModel.getSelectedFiles(), false);
            }
        });
        // The bar starts hidden; showSelection opens it once there is a selection or a pending
        // paste.
        binding.barLayout.closeBar(binding.bottomToolbar);
        addDrawerItems();

        viewModel.breadcrumbs.observe(getViewLifecycleOwner(), state -> showBreadcrumbs((ItemListState) state));
        viewModel.fileList.observe(getViewLifecycleOwner(), outcome -> {
            // While a search is open, listing updates are not drawn, so they cannot overwrite the
            // results; collapsing the search draws the latest one.
            if (search == null) {
                showFileList(outcome);
            }
        });
        viewModel.selectedFiles.observe(getViewLifecycleOwner(), this::showSelection);
        // Observed only to redraw the bar; showSelection reads the paste value itself.
        FileListViewModel.pasteState.observe(getViewLifecycleOwner(), state -> showSelection(viewModel.getSelectedFiles()));
        // A change of sort options redraws the options menu, whose checks are set in
        // onPrepareOptionsMenu.
        viewModel.sortOptions.observe(getViewLifecycleOwner(), options -> activity.invalidateOptionsMenu());
        viewModel.notificationPermissionRequest.observe(getViewLifecycleOwner(), request -> {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions never
            // request it.
            if (request && Build.VERSION.SDK_INT >= 33 && !hasPermission(Manifest.permission.POST_NOTIFICATIONS)) {
                requestNotificationPermission();
            }
        });
        // Back first clears a selection, then goes up a folder. Only when navigateUp returns false
        // is this callback disabled and back dispatched again, so the activity handles it; nothing
        // here turns the callback back on.
        activity.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!viewModel.getSelectedFiles().isEmpty()) {
                    viewModel.selectFiles(viewModel.getSelectedFiles(), false);
                } else if (!viewModel.navigator.navigateUp()) {
                    setEnabled(false);
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
        // A null current path means a new view model; after a configuration change it keeps its
        // folder and no navigation happens.
        if (viewModel.getCurrentPath() == null) {
            String path = activity.getIntent().getStringExtra(EXTRA_PATH);
            navigateTo(new File(path != null ? path : Environment.getExternalStorageDirectory().getPath()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is checked first, so the onResume that follows the permission screen does not
        // launch another request while the flag stays set.
        if (!viewModel.requestingStoragePermission && !hasStoragePermission()) {
            viewModel.setRequestingStoragePermission(true);
            // From API 30 the all-files-access settings screen is opened; earlier versions ask for
            // WRITE_EXTERNAL_STORAGE at runtime.
            if (Build.VERSION.SDK_INT >= 30) {
                requestAllFilesAccessLauncher.launch(null);
            } else {
                requestStoragePermission();
            }
        }
    }

    private boolean hasPermission(String permission) {
        return requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasStoragePermission() {
        return Build.VERSION.SDK_INT >= 30 ? hasAllFilesAccess(requireContext())
                : hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // The app-op behind "all files access", as Environment.isExternalStorageManager reads it.
    private static boolean hasAllFilesAccess(Context context) {
        // unsafeCheckOpNoThrow returns a mode instead of throwing; any mode but MODE_ALLOWED,
        // including the default one, counts as no access.
        return context.getSystemService(AppOpsManager.class).unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    public void requestStoragePermission() {
        requestStoragePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public void requestStoragePermissionInSettings() {
        requestStoragePermissionInSettingsLauncher.launch(null);
    }

    public void requestNotificationPermission() {
        requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    public void requestNotificationPermissionInSettings() {
        requestNotificationPermissionInSettingsLauncher.launch(null);
    }

    public void navigateTo(File directory) {
        prepareNavigation();
        // The File's absolute path becomes a path of the default file system, so a relative File
        // resolves against the process's working directory.
        viewModel.navigator.navigate(DefaultFileSystem.INSTANCE.getPath(directory.getAbsolutePath()));
    }

    public void navigateTo(FileItem2 path) {
        prepareNavigation();
        viewModel.navigator.navigate(path);
    }

    public FileItem2 getCurrentItem() {
        // Null before the first navigation, as onViewCreated checks.
        return viewModel.getCurrentPath();
    }

    // Leaving a folder ends its selection.
    public void prepareNavigation() {
        FileItemSet selected = viewModel.getSelectedFiles();
        if (!selected.isEmpty()) {
            // Passes the whole selection with false, so every selected file is cleared in one
            // call.
            viewModel.selectFiles(selected, false);
        }
    }

    private void showBreadcrumbs(ItemListState state) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : state.pathItems) {
            FileItem2 path = (FileItem2) item;
            // A path with no names is the root and shows "/"; any other path shows its last name,
            // e.g. names [storage, emulated, 0] show "0".
            names.add(path.names.isEmpty() ? "/" : path.names.get(path.names.size() - 1));
        }
        binding.breadcrumbLayout.setItems(names, state.index);
        // state.index must lie within pathItems, because the title is read from names at that
        // index.
        requireActivity().setTitle(names.get(state.index));
    }

    private FileItem2 breadcrumbPath(int index) {
        ItemListState state = (ItemListState) viewModel.breadcrumbs.getValue();
        // Reads the breadcrumbs value when called; index counts from the first entry of pathItems.
        return (FileItem2) state.pathItems.get(index);
    }

    // A breadcrumb that an action stands for, such as an archive's, runs the action.
    private void onBreadcrumbClick(int index) {
        ItemListState state = (ItemListState) viewModel.breadcrumbs.getValue();
        // entries runs in parallel with pathItems; any entry that is not a MapperEntry is cast to
        // FileItemEntry.
        Object entry = state.entries.get(index);
        if (entry instanceof MapperEntry) {
            ((FileListItemAction) ((MapperEntry) entry).mapper).apply(new FragmentHandle(this));
        } else {
            prepareNavigation();
            viewModel.navigator.navigate(((FileItemEntry) entry).path);
        }
    }

    private void showFileList(Outcome outcome) {
        // The spinner shows only for a LoadingState; any outcome may carry a value, and a null
        // value shows an empty list.
        binding.progress.setVisibility(outcome instanceof LoadingState ? View.VISIBLE : View.GONE);
        List<FileItem> files = outcome.value() != null ? (List<FileItem>) outcome.value() : new ArrayList<>();
        adapter.setFiles(files);
        TextView emptyView = binding.main.title;
        // A failure shows its exception's simple class name and message inside the error string,
        // e.g. an IOException with message "denied" becomes "IOException: denied".
        if (outcome instanceof Failure) {
            Exception exception = ((Failure) outcome).exception;
            emptyView.setText(getString(R.string.file_list_error, exception.getClass().getSimpleName() + ": "
                    + exception.getMessage()));
            emptyView.setVisibility(View.VISIBLE);
        } else if (!(outcome instanceof LoadingState) && files.isEmpty()) {
            emptyView.setText(R.string.file_list_empty);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    // Without a selection, files waiting to be pasted show the bar with the paste action alone.
    private void showSelection(FileItemSet selected) {
        adapter.setSelectedFiles(selected);
        FileListViewModel.PasteState pasteState = FileListViewModel.pasteState.getValue();
        // E.g. with nothing selected and 3 files waiting, only the paste item shows and the title
        // counts 3; with one file selected, paste is hidden and every other item shows.
        boolean pasteMode = selected.isEmpty() && !pasteState.files.isEmpty();
        Menu menu = binding.bottomToolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // An item is visible exactly when being the paste item matches the mode.
            menu.getItem(i).setVisible(pasteMode == (menu.getItem(i).getItemId() == R.id.action_paste));
        }
        // The bar's items go to the selection's actions, or to the paste.
        selectionMenu.clickHandler = selected.isEmpty() && !pasteMode ? null
                : new FileListMenuHandler(this, (byte) (pasteMode ? 0 : 1));
        if (selected.isEmpty() && !pasteMode) {
            binding.barLayout.closeBar(binding.bottomToolbar);
        } else {
            // pasteState.copy picks between the copy and move titles; outside paste mode the title
            // counts the selected files.
            binding.bottomToolbar.setTitle(pasteMode ? getString(pasteState.copy ? R.string.file_list_paste_copy_title
                    : R.string.file_list_paste_move_title, pasteState.files.size())
                    : getString(R.string.file_list_selected, selected.size()));
            binding.barLayout.openBar(binding.bottomToolbar);
        }
    }

    public void toggleSelection(FileItem file) {
        // Sends a one-file set, selecting the file when it is absent and deselecting it when
        // present.
        FileItemSet files = new FileItemSet();
        files.add(file);
        viewModel.selectFiles(files, !viewModel.getSelectedFiles().contains(file));
    }

    public void onFileClick(FileItem file) {
        // Tests run in order: folders, then APKs by name or by ApkInstaller's check, then local
        // archives; an archive on another file system, like any other file, goes to openItem.
        if (file.isDirectory) {
            prepareNavigation();
            viewModel.navigator.navigate(file.path);
        } else if (file.getName().toLowerCase().endsWith(".apk") || ApkInstaller.INSTANCE.isArchiveFile(file.path)) {
            // An APK or a bundle of them is installed rather than browsed, through ActivityTaskCoroutine.
            CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), null, (scope, continuation) ->
                    ActivityTaskCoroutineKt.showFileListArchive(this, file.path, (Continuation) continuation), 1);
        } else if (file.isArchive() && file.path.fileSystem.equals(DefaultFileSystem.INSTANCE)) {
            new ArchiveFileListAction(file.path).apply(new FragmentHandle(this));
        } else {
            openItem(file.path);
        }
    }

    // Another app, or the app's own viewer for the type, reads the file through the app's content
    // provider.
    public void openItem(FileItem2 path) {
        // The MIME type is guessed from the last name alone.
        String name = path.names.isEmpty() ? "" : path.names.get(path.names.size() - 1);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUri(path), FileItem.guessMimeType(name).value)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With no app for the type, startActivity throws ActivityNotFoundException, which becomes
        // a short toast.
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(requireContext(), R.string.file_list_no_app, Toast.LENGTH_SHORT).show();
        }
    }

    public void copyPath(FileItem2 path) {
        ClipboardManager clipboard = (ClipboardManager) requireContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label and holds path.toString().
        clipboard.setPrimaryClip(ClipData.newPlainText(null, path.toString()));
    }

    private void toggleDrawer() {
        View drawer = binding.drawer;
        if (binding.drawerLayout.isDrawerOpen(drawer)) {
            binding.drawerLayout.closeDrawer(drawer);
        } else {
            binding.drawerLayout.openDrawer(drawer);
        }
    }

    // The storage roots, then the app's other screens.
    private void addDrawerItems() {
        Context context = requireContext();
        boolean hasPrimary = false;
        // hasPrimary records whether any volume is primary, so the fallback internal-storage entry
        // is added only when none is.
        for (StorageVolume volume : context.getSystemService(StorageManager.class).getStorageVolumes()) {
            hasPrimary |= StorageVolumeHelper.isPrimaryVolume(volume);
            File directory = StorageVolumeHelper.getDirectoryFile(volume);
            addDrawerItem(StorageVolumeHelper.getDisplayName(volume, context), R.drawable.storage_icon_24dp, () -> {
                if (directory != null) {
                    navigateTo(directory);
                } else {
                    // A volume that can't be read directly is reached through the documents UI.
                    startActivity(StorageVolumeHelper.openTreeIntent(volume));
                }
            });
        }
        if (!hasPrimary) {
            addDrawerItem(getString(R.string.storage_volume_internal), R.drawable.storage_icon_24dp,
                    () -> navigateTo(Environment.getExternalStorageDirectory()));
        }
        addDrawerItem(getString(R.string.storage_servers), R.drawable.storage_icon_24dp,
                () -> new ServerListFragment().show(getChildFragmentManager(), null));
        addDrawerItem(getString(R.string.file_list_drawer_web_share), R.drawable.web_share_icon_24dp,
                () -> startActivity(new Intent(context, WebShareActivity.class)));
        addDrawerItem(getString(R.string.file_list_drawer_app_manager), R.drawable.app_manager_icon_24dp,
                () -> startActivity(new Intent(context, AppManagerActivity.class)));
        addDrawerItem(getString(R.string.ftp_server_title), R.drawable.ftp_server_icon_24dp,
                () -> FtpServerControls.toggle(context));
        addDrawerItem(getString(R.string.recent_files_title), R.drawable.recent_files_icon_24dp,
                () -> startActivity(new Intent(context, RecentFilesActivity.class)));
        addDrawerItem(getString(R.string.safe_folder_title), R.drawable.safe_folder_icon_24dp,
                () -> startActivity(new Intent(context, SafeFolderActivity.class)));
        addDrawerItem(getString(R.string.trash_title), R.drawable.trash_icon_24dp,
                () -> startActivity(new Intent(context, TrashActivity.class)));
    }

    private void addDrawerItem(String title, int icon, Runnable action) {
        // Inflated against the drawer list without attaching, so that its layout params apply;
        // items are added in call order.
        TextView item = (TextView) LayoutInflater.from(requireContext()).inflate(R.layout.file_list_drawer_item,
                binding.drawerItems, false);
        item.setText(title);
        item.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0);
        item.setOnClickListener(v -> action.run());
        binding.drawerItems.addView(item);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.file_list, menu);
        // A query searches the names of the files in the folder and under it; the found ones are
        // listed as they come, until the field is closed.
        MenuItem searchItem = menu.findItem(R.id.action_search);
        ((SearchView) searchItem.getActionView()).setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                stopSearch();
                // Each submit first stops any running search, so at most one ThumbnailLoader is
                // open and observed.
                search = new ThumbnailLoader(viewModel.getCurrentPath(), query);
                // Search outcomes go through showFileList too, which also sets the adapter's files
                // and the empty text.
                search.observe(getViewLifecycleOwner(), outcome -> showFileList((Outcome) outcome));
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView's own handling; a search starts
                // only on submit.
                return false;
            }
        });
        searchItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                // Returning true lets the field expand.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                stopSearch();
                // Shows the view model's latest listing again, since updates were not drawn during
                // the search.
                showFileList(viewModel.fileList.getValue());
                return true;
            }
        });
    }

    private void stopSearch() {
        if (search != null) {
            // Observers are removed and the loader closed, so the fragment stops receiving its
            // results.
            search.removeObservers(getViewLifecycleOwner());
            search.close();
            search = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The search is observed with the view's lifecycle, so it is closed together with the
        // view.
        stopSearch();
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        FileSortOptions options = viewModel.getSortOptions();
        // The options can be null before the view model has them; the menu then keeps its inflated
        // checks.
        if (options == null) {
            return;
        }
        // Any By other than NAME, TYPE or SIZE checks the last-modified item.
        int byId = options.by == By.NAME ? R.id.action_sort_by_name : options.by == By.TYPE ? R.id.action_sort_by_type
                : options.by == By.SIZE ? R.id.action_sort_by_size : R.id.action_sort_by_last_modified;
        menu.findItem(byId).setChecked(true);
        menu.findItem(R.id.action_sort_order_ascending).setChecked(options.ascending);
        menu.findItem(R.id.action_sort_directories_first).setChecked(options.directoriesFirst);
        menu.findItem(R.id.action_sort_path_specific).setChecked(viewModel.isSortedPerFolder());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        return handleMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Public so that other menus can route items here. Each sort item builds new FileSortOptions
     * with one field changed, e.g. ascending true becomes false with by and directoriesFirst kept;
     * an unknown id returns false.
     */
    public boolean handleMenuItemClick(MenuItem item) {
        FileSortOptions options = viewModel.getSortOptions();
        int id = item.getItemId();
        if (id == R.id.action_sort_by_name) {
            sortBy(options.with(By.NAME, options.ascending, options.directoriesFirst));
        } else if (id == R.id.action_sort_by_type) {
            sortBy(options.with(By.TYPE, options.ascending, options.directoriesFirst));
        } else if (id == R.id.action_sort_by_size) {
            sortBy(options.with(By.SIZE, options.ascending, options.directoriesFirst));
        } else if (id == R.id.action_sort_by_last_modified) {
            sortBy(options.with(By.LAST_MODIFIED, options.ascending, options.directoriesFirst));
        } else if (id == R.id.action_sort_order_ascending) {
            sortBy(options.with(options.by, !options.ascending, options.directoriesFirst));
        } else if (id == R.id.action_sort_directories_first) {
            sortBy(options.with(options.by, options.ascending, !options.directoriesFirst));
        } else if (id == R.id.action_sort_path_specific) {
            // The per-folder toggle is kept on the view model, not in FileSortOptions.
            viewModel.setSortedPerFolder(!viewModel.isSortedPerFolder());
        } else if (id == R.id.action_select_all) {
            viewModel.selectAllFiles();
        } else if (id == R.id.action_refresh) {
            viewModel.reload();
        } else if (id == R.id.action_paste) {
            paste();
        } else if (id == R.id.action_create_directory || id == R.id.action_create_file) {
            // No source file, so the name dialog opens with an empty name.
            createFromFile(null, id == R.id.action_create_directory);
        } else {
            return false;
        }
        return true;
    }

    public void selectAllFiles() {
        viewModel.selectAllFiles();
    }

    public void openFiles(FileItemSet files) {
        for (FileItem file : files) {
            openItem(file.path);
        }
    }

    // One file is sent alone, several together, under the type that they share or the widest one.
    public void shareFiles(List<FileItem2> paths, List<MimeType> mimeTypes) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (FileItem2 path : paths) {
            uris.add(FileProvider.getUri(path));
        }
        String type = mimeTypes.get(0).value;
        for (MimeType mimeType : mimeTypes) {
            if (!mimeType.value.equals(type)) {
                type = "*/*";
            }
        }
        Intent intent = uris.size() == 1 ? new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris.get(0))
                : new Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.setType(type).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A chooser with no title is always shown, even when one app could take the intent.
        startActivity(Intent.createChooser(intent, null));
    }

    public void createFromFile(FileItem file, boolean directory) {
        // The given file's name, passed through FileExtensions.stripArchiveExtension, fills the
        // dialog; the new entry still goes in the current folder.
        String name = file != null ? FileExtensions.stripArchiveExtension(file.getName()) : "";
        KotlinHelpers.show(ArgsLazy.putArgs(new FileNameDialogFragment(), new FileNameDialogFragment.Args(directory
                ? FileNameDialogFragment.CREATE_DIRECTORY : FileNameDialogFragment.CREATE_FILE,
                getCurrentItem().toString(), name)), this);
    }

    public void renameFile(FileItem file) {
        KotlinHelpers.show(ArgsLazy.putArgs(new FileNameDialogFragment(), new FileNameDialogFragment.Args(
                FileNameDialogFragment.RENAME, file.path.toString(), file.getName())), this);
    }

    public void deleteFiles(FileItemSet files) {
        KotlinHelpers.show(ArgsLazy.putArgs(new ConfirmDeleteFilesDialogFragment(),
                new ConfirmDeleteFilesDialogFragment.Args(files)), this);
    }

    public void moveToTrash(FileItemSet files) {
        // The paths are copied before the selection is cleared, so the move still gets the files
        // that were selected.
        ArrayList<FileItem2> paths = new ArrayList<>(toFileList(files));
        viewModel.selectFiles(files, false);
        moveFiles(paths, 2);
    }

    // Off the main thread, FileMoveCoroutine renames (case 0, pairs of a path and its new name),
    // moves to the safe folder (1) or to the trash (2), and tells how many it did.
    public void moveFiles(ArrayList<?> list, int caseIndex) {
        FileMoveCoroutine coroutine = new FileMoveCoroutine(list, this, (byte) caseIndex);
        // Runs on the IO dispatcher inside the fragment's lifecycle scope.
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), Dispatchers.getIO(),
                (scope, continuation) -> coroutine.invokeSuspend((Continuation) continuation), 0);
    }

    public void onMovedToSafeFolder(int count) {
        HFilesUtil.showMessage(requireContext(), getResources().getQuantityString(
                R.plurals.file_list_moved_to_safe_folder, count, count), 0);
        // Reloads so the moved files leave the listing.
        viewModel.reload();
    }

    public void onMovedToTrash(int count) {
        HFilesUtil.showMessage(requireContext(), getResources().getQuantityString(R.plurals.file_list_moved_to_trash,
                count, count), 0);
        viewModel.reload();
    }

    public static List<FileItem2> toFileList(FileItemSet files) {
        // Keeps the set's insertion order.
        ArrayList<FileItem2> paths = new ArrayList<>(files.size());
        for (FileItem file : files) {
            paths.add(file.path);
        }
        return paths;
    }

    // The files waiting to be pasted are copied or moved here, once.
    public void paste() {
        FileListViewModel.PasteState pasteState = FileListViewModel.pasteState.getValue();
        FileJobStarter.start(new PasteFilesJob(toFileList(pasteState.files), getCurrentItem(), pasteState.copy),
                requireContext());
        // The paste state is reset right after the job starts, so a second paste action finds
        // nothing waiting.
        FileListViewModel.pasteState.setValue(new FileListViewModel.PasteState(false, new FileItemSet()));
    }

    private void sortBy(FileSortOptions options) {
        // Updates the sort options on the view model; the sortOptions observer then redraws the
        // menu.
        viewModel.sortOptions.setSortOptions(options);
    }

    /**
     * Opens a settings screen of the app; its result is whether the permission is held on return,
     * or, without one, whether the app manages all files.
     */
    private static final class SettingsContract extends ActivityResultContract<Object, Object> {
        private final String action;
        private final String permission;
        /**
         * Set by createIntent and read by parseResult, so parseResult needs createIntent to have
         * run first; it holds the application context, not the caller's.
         */
        private Context context;

        SettingsContract(String action, String permission) {
            this.action = action;
            this.permission = permission;
        }

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Object input) {
            this.context = context.getApplicationContext();
            // Both settings actions take the app's package URI.
            return new Intent(action, Uri.fromParts("package", context.getPackageName(), null));
        }

        @Override
        public Object parseResult(int resultCode, Intent intent) {
            // resultCode is not used: a null permission checks all-files access, otherwise the
            // runtime permission is checked on return.
            return permission == null ? hasAllFilesAccess(context)
                    : context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
