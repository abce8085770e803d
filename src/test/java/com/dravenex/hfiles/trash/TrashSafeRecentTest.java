/*
 * Drives the trash, the safe folder and recent files through their real screens under Robolectric,
 * with all-files access granted so the file list can work on external storage. Each test writes
 * files there and hands them to the file list fragment built in setUp, or to a screen opened from
 * that list's drawer. It then clicks rows, overflow menus and dialog buttons, and checks both the
 * files on disk and the rows the screen shows. Results that arrive later are awaited by polling
 * with waitFor, which also runs the main looper so posted updates reach the views. The trash is
 * read back through TrashManager.loadItems, and recent files come from rows inserted into a
 * content provider registered under MediaStore's authority.
 */
package com.dravenex.hfiles.trash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.MediaStoreStandIn;
import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.filelist.FileItemSet;
import com.dravenex.hfiles.filelist.FileListActivity;
import com.dravenex.hfiles.filelist.FileListFragment;
import com.dravenex.hfiles.provider.linux.LinuxPath;
import com.dravenex.hfiles.recent.RecentFilesActivity;
import com.dravenex.hfiles.safe.SafeFolderActivity;
import com.dravenex.hfiles.viewer.image.ImageViewerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.DefaultFileSystem;
import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;
import unnamed.TrashManager;

/**
 * The trash, the safe folder and recent files, as the file list and their screens drive them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrashSafeRecentTest {
    /**
     * External storage root, under which every test writes its files and where the .hfiles_trash
     * and .hfiles_safe folders are checked.
     */
    private File root;
    /**
     * The file list of a FileListActivity set up fresh for each test; its activity also holds the
     * drawer items that open the other screens.
     */
    private FileListFragment fragment;

    @Before
    public void setUp() {
        // Providers are installed only when none are installed yet; the lock keeps two tests from
        // both installing them.
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
        Application application = RuntimeEnvironment.getApplication();
        // Marks MANAGE_EXTERNAL_STORAGE as allowed for this app's uid, so code that checks that op
        // finds access granted.
        shadowOf(application.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), application.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        root = Environment.getExternalStorageDirectory();
        // Built after the grant, so the activity starts with access already allowed.
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        // The first fragment in the manager is taken as the file list.
        fragment = (FileListFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Creates any missing parent folders, so names such as docs/a.txt work, and writes the text as
     * UTF-8, replacing any existing file.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(root, name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, and runs queued main-looper tasks
     * between checks so posted results reach the views; a condition still false after that fails
     * the test.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static FileItemSet files(File... files) throws Exception {
        FileItemSet set = new FileItemSet();
        for (File file : files) {
            // Each file is loaded as a FileItem through the default file system's Linux path,
            // which is the form the fragment and view model take.
            set.add(FileItem.load((LinuxPath) DefaultFileSystem.INSTANCE.getPath(file.getPath())));
        }
        return set;
    }

    private void moveToTrash(File... files) throws Exception {
        // Earlier moves in the same test leave their items, so the count is taken first; for a
        // second single file the wait is for 1 + 1 = 2 items, which confirms this move was
        // recorded.
        int before = TrashManager.loadItems().size();
        fragment.moveToTrash(files(files));
        waitFor(() -> TrashManager.loadItems().size() == before + files.length);
    }

    // The texts of the list's rows, once loaded and laid out.
    private static List<String> rows(Activity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Idling first lets queued list updates reach the adapter; the fixed 1080 by 1920 measure
        // and layout then make the RecyclerView create child views for its rows.
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.fileNameText);
            // A row without a file name text is a section header such as Today, Earlier or Pinned,
            // and its title text is read instead.
            rows.add(name != null ? name.getText().toString()
                    : ((TextView) list.getChildAt(i).findViewById(R.id.headerTitleText)).getText().toString());
        }
        return rows;
    }

    private static View row(Activity activity, String name) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both this and rows walk the children in the same order, so the index matches; a name
        // that isn't shown gives -1 and so a null view.
        return list.getChildAt(rows(activity).indexOf(name));
    }

    // Picks an item of the popup menu that the row's overflow button opened.
    private static void choose(Activity activity, String row, int index) throws InterruptedException {
        row(activity, row).findViewById(R.id.overflowButton).performClick();
        // The menu is the content of the latest popup window Robolectric recorded. Index counts
        // items from the top, and the item id comes from the adapter so the click reaches the
        // listener the way a tap would.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.performItemClick(null, index, menu.getAdapter().getItemId(index));
    }

    /**
     * Searches the view tree depth first for a TextView whose text equals the given text exactly;
     * it finds messages shown anywhere in a window.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        // The instanceof test in the loop condition stops the loop at once for a view that isn't a
        // group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    // The screen that the file list's drawer item of that title starts.
    private <T extends Activity> T openFromDrawer(Class<T> type, int title) {
        Activity list = fragment.requireActivity();
        View item = null;
        ViewGroup items = list.findViewById(R.id.drawerItems);
        // Each drawer child is read as a TextView; the last one whose text equals the title string
        // is clicked.
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(list.getString(title))) {
                item = items.getChildAt(i);
            }
        }
        item.performClick();
        // The click only records the intent it started, so the screen is built here from that same
        // intent and receives whatever extras the drawer put in.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private TrashActivity trash(List<String> rows) throws InterruptedException {
        TrashActivity trash = openFromDrawer(TrashActivity.class, R.string.trash_title);
        // Waits until the rows equal the expected list exactly, headers included, which also shows
        // that the trash has finished loading.
        waitFor(() -> {
            try {
                return rows(trash).equals(rows);
            } catch (InterruptedException e) {
                // BooleanSupplier can't throw checked exceptions, so an interruption is rethrown
                // as a test failure.
                throw new AssertionError(e);
            }
        });
        return trash;
    }

    @Test
    public void deletesToTheTrashAndRestores() throws Exception {
        File file = write("docs/a.txt", "alpha");
        // Deleting asks for confirmation first; the positive button sends the file to the trash
        // rather than removing it, as the restore below shows.
        fragment.deleteFiles(files(file));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !file.exists());
        TrashActivity trash = trash(Arrays.asList("Today", "a.txt"));
        // Menu item 0 of a trash row restores the file, here into docs, which still exists.
        choose(trash, "a.txt", 0);
        waitFor(file::exists);
        assertEquals("alpha", read(file));
        // The restored item leaves the trash records, and the screen then shows its empty view.
        waitFor(() -> TrashManager.loadItems().isEmpty());
        waitFor(() -> trash.binding.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void deletesForGood() throws Exception {
        File file = write("a.txt", "alpha");
        moveToTrash(file);
        // The trashed copy lives at the path recorded in the item, not at the file's original
        // place.
        File trashed = TrashManager.loadItems().get(0).path.toFile();
        assertTrue(trashed.exists());
        TrashActivity trash = trash(Arrays.asList("Today", "a.txt"));
        // Menu item 1 deletes the trashed copy for good, and the original stays absent.
        choose(trash, "a.txt", 1);
        waitFor(() -> !trashed.exists());
        waitFor(() -> TrashManager.loadItems().isEmpty());
        assertFalse(file.exists());
    }

    @Test
    public void emptiesTheTrash() throws Exception {
        // With nothing trashed, the empty view shows and the empty trash button is disabled.
        TrashActivity empty = trash(new ArrayList<>());
        assertEquals(View.VISIBLE, empty.binding.emptyView.getVisibility());
        assertFalse(empty.binding.emptyTrashButton.isEnabled());
        moveToTrash(write("a.txt", "alpha"));
        // The short sleep gives the two items different times; the list then shows the newer
        // folder b above a.txt.
        Thread.sleep(5);
        // A whole folder can be trashed, and it shows as the single row b rather than as c.txt.
        moveToTrash(write("b/c.txt", "gamma").getParentFile());
        TrashActivity trash = trash(Arrays.asList("Today", "b", "a.txt"));
        // Emptying asks for confirmation, and the next line accepts it.
        trash.binding.emptyTrashButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> TrashManager.loadItems().isEmpty());
        // Afterwards the trash folder holds only its metadata file, so every trashed entry is
        // removed from disk as well.
        assertEquals(Arrays.asList(".trash_meta.json"), Arrays.asList(new File(root, ".hfiles_trash").list()));
        waitFor(() -> trash.binding.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void restoresWhereTheFolderIsGoneButNotOverATakenPath() throws Exception {
        // a.txt's folder is removed after trashing, and b.txt's old path is taken by a new folder
        // of that name.
        File gone = write("gone/a.txt", "alpha");
        File taken = write("b.txt", "beta");
        moveToTrash(gone);
        Thread.sleep(5);
        moveToTrash(taken);
        // delete succeeds only on an empty folder, so this shows gone is empty once a.txt is
        // trashed.
        assertTrue(gone.getParentFile().delete());
        // b.txt becomes a folder holding inside.txt, so its original path is occupied.
        write("b.txt/inside.txt", "taken");
        TrashActivity trash = trash(Arrays.asList("Today", "b.txt", "a.txt"));
        choose(trash, "a.txt", 0);
        // Restoring recreates the missing parent folder.
        waitFor(gone::exists);
        choose(trash, "b.txt", 0);
        // A taken path is not overwritten: a failure message shows, the item stays in the trash
        // with its copy on disk, and the folder at b.txt keeps its content.
        waitFor(() -> shows(trash.getWindow().getDecorView(), trash.getString(R.string.trash_restore_failed)));
        assertEquals(1, TrashManager.loadItems().size());
        assertEquals("b.txt", TrashManager.loadItems().get(0).name);
        assertTrue(TrashManager.loadItems().get(0).path.toFile().exists());
        assertEquals("taken", read(new File(taken, "inside.txt")));
    }

    @Test
    public void movesTwoFilesInExportsOneAndDeletesTheOther() throws Exception {
        File photo = write("photo.jpg", "jpeg data");
        File note = write("note.txt", "n");
        // Both files are selected, so the bottom toolbar's move-to-safe action acts on them
        // together.
        fragment.getViewModel().selectFiles(files(photo, note), true);
        Toolbar toolbar = fragment.requireActivity().findViewById(R.id.bottomToolbar);
        // performIdentifierAction returns true only when an item with this id handled the action.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_move_to_safe, 0));
        File safe = new File(root, ".hfiles_safe");
        // The safe is the .hfiles_safe folder in external storage; files move into it under their
        // own names and leave their old places.
        waitFor(() -> new File(safe, "photo.jpg").exists() && new File(safe, "note.txt").exists());
        assertFalse(photo.exists());
        SafeFolderActivity activity = openFromDrawer(SafeFolderActivity.class, R.string.safe_folder_title);
        waitFor(() -> activity.items.size() == 2);
        // Rows are sorted by name and carry no section headers.
        assertEquals(Arrays.asList("note.txt", "photo.jpg"), rows(activity));
        // Tapping an image row starts the image viewer.
        row(activity, "photo.jpg").performClick();
        assertEquals(ImageViewerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Menu item 0 exports the file to Downloads under its own name with its content, after
        // which the safe lists one item.
        choose(activity, "photo.jpg", 0);
        File exported = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "photo.jpg");
        waitFor(() -> exported.exists() && activity.items.size() == 1);
        assertEquals("jpeg data", read(exported));
        // Menu item 1 deletes the file from the safe; with no items left, the empty view shows.
        choose(activity, "note.txt", 1);
        waitFor(() -> activity.items.isEmpty());
        assertFalse(new File(safe, "note.txt").exists());
        assertEquals(View.VISIBLE, activity.binding.emptyView.getVisibility());
    }

    @Test
    public void importsAPickedFileAndLocksWhenLeft() throws Exception {
        File picked = write("Download/picked.txt", "picked");
        // Opened directly rather than from the drawer, and the controller is kept so the test can
        // drive the lifecycle.
        ActivityController<SafeFolderActivity> controller = Robolectric.buildActivity(SafeFolderActivity.class).setup();
        SafeFolderActivity activity = controller.get();
        activity.binding.importButton.performClick();
        // The import button starts a picker for a result; replying to that same intent with a file
        // URI acts as the user's choice.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        waitFor(() -> activity.items.size() == 1);
        assertEquals("picked", read(new File(root, ".hfiles_safe/picked.txt")));
        // Import moves the file: its content is now in the safe and the picked file is gone.
        assertFalse(picked.exists());
        // Leaving for the picker doesn't lock the folder; leaving the app does.
        controller.pause().stop();
        assertFalse(activity.isFinishing());
        // Coming back and leaving once more finishes the activity, which is how the folder locks.
        controller.restart().resume().pause().stop();
        assertTrue(activity.isFinishing());
    }

    // MediaStore knows the files, each 15 days newer than the one before; the last is empty.
    private RecentFilesActivity recentFiles(String... names) throws Exception {
        // Registers a content provider under MediaStore's authority, so the screen's queries read
        // the rows inserted below.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < names.length; i++) {
            // Only the fourth name is written empty and given size 0; with fewer names, none is.
            boolean empty = i == 3;
            ContentValues values = new ContentValues();
            values.put("_data", write(names[i], empty ? "" : "data").getPath());
            values.put("_display_name", names[i]);
            values.put("_size", empty ? 0 : 4);
            // Times are in seconds. The first file is 30 days old and each next one 15 days newer,
            // so four names get 30 and 15 days ago, now, and 15 days ahead.
            values.put("date_modified", now - 86400L * 30 + i * 86400L * 15);
            values.put("mime_type", "text/plain");
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Files.getContentUri("external"),
                    values);
        }
        return openFromDrawer(RecentFilesActivity.class, R.string.recent_files_title);
    }

    @Test
    public void aSwipeDrawsThePinAndPinsTheFile() throws Exception {
        // Two files, old.txt 30 days old and new.txt 15 days old.
        RecentFilesActivity activity = recentFiles("old.txt", "new.txt");
        waitFor(() -> activity.recentFiles.size() == 2);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        View row = row(activity, "old.txt");
        // The touch starts 100 px in from the left, at the vertical middle of old.txt's row.
        float x = 100, y = (row.getTop() + row.getBottom()) / 2f;
        long time = SystemClock.uptimeMillis();
        // A down event, eight moves 100 px apart over 800 ms, and an up event make a rightward
        // swipe of 800 px.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 8; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, x + i * 100, y, 0));
        }
        // Drawing the list while the row is still dragged is expected to set the activity's pin
        // icon.
        list.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));
        assertTrue(activity.pinIcon != null);
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 900, MotionEvent.ACTION_UP, x + 800, y, 0));
        // The pin takes effect after the swipe settles, so main-looper time advances 100 ms at a
        // time, for up to two seconds, until the Pinned header comes first.
        for (int i = 0; i < 20 && !rows(activity).get(0).equals("Pinned"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // The pinned file moves under a Pinned header above the rest.
        assertEquals(Arrays.asList("Pinned", "old.txt", "Earlier", "new.txt"), rows(activity));
    }

    @Test
    public void listsTheNewestFilesOfMediaStoreAndFilters() throws Exception {
        RecentFilesActivity activity = recentFiles("old.txt", "report.pdf", "new.jpg", "empty.txt");
        // Only three of the four names are listed; empty.txt is left out.
        waitFor(() -> activity.recentFiles.size() == 3);
        // new.jpg, modified now, falls under Today; report.pdf and old.txt, 15 and 30 days old,
        // fall under Earlier, newest first.
        assertEquals(Arrays.asList("Today", "new.jpg", "Earlier", "report.pdf", "old.txt"), rows(activity));
        ((EditText) activity.findViewById(R.id.searchEdit)).setText(" rep ");
        // The query is trimmed of its spaces and matched inside the name, and sections left with
        // no rows drop out.
        assertEquals(Arrays.asList("Earlier", "report.pdf"), rows(activity));
        activity.binding.clearSearchButton.performClick();
        // Clearing the search brings every row back; menu item 0 then pins old.txt above the rest,
        // which leaves Earlier with report.pdf only.
        choose(activity, "old.txt", 0);
        assertEquals(Arrays.asList("Pinned", "old.txt", "Today", "new.jpg", "Earlier", "report.pdf"), rows(activity));
        // Tapping a file sends a view intent whose data path ends with the file's name.
        row(activity, "new.jpg").performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getData().getPath().endsWith("/new.jpg"));
    }
}
