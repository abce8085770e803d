/*
 * Exercises the file list screen under Robolectric against real files in the emulated external
 * storage. It covers browsing, search, sorting, opening files and zip archives, installing APKs,
 * the drawer's app manager, row selection, folder watching, load errors and the all-files
 * permission. setUp installs the file system providers once and grants all-files access. Each test
 * writes its files before launch, which builds FileListActivity and takes its first fragment.
 * shownNames is the shared wait: it idles until the view model's list leaves LoadingState, lays
 * the RecyclerView out and returns the names of the rows laid out, in order. tap clicks a row by
 * its index in that list.
 */
package com.dravenex.hfiles.filelist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Process;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.provider.Settings;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.appmanager.AppManagerActivity;
import com.dravenex.hfiles.installer.PackageInstallerReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.ApkInstaller;
import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;
import unnamed.LoadingState;

@RunWith(RobolectricTestRunner.class)
public class FileListActivityTest {
    private File root;
    private FileListActivity activity;
    private FileListFragment fragment;

    @Before
    public void setUp() {
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
        root = Environment.getExternalStorageDirectory();
        setExternalStorageManager(true);
    }

    /**
     * True sets MODE_ALLOWED; false sets MODE_ERRORED, which makes the list ask for access, as the
     * last test shows.
     */
    private static void setExternalStorageManager(boolean granted) {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private void launch() {
        activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        fragment = (FileListFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    // Waits for the folder to load on its io thread, then lays the list out.
    private List<String> shownNames() throws InterruptedException {
        // The loop can stop only after its first round, and only once the value is no longer
        // LoadingState, so at least one sleep and idle always run. After 500 rounds (about 5 s) it
        // goes on without failing.
        for (int i = 0; i < 500 && !(i > 0 && !(fragment.getViewModel().fileList.getValue() instanceof LoadingState)); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Laying the list out in a 1080 by 1920 pixel frame creates its rows, so only the rows
        // that fit are returned.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    private void tap(String name) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The child index matches the position in shownNames. A name that isn't shown gives -1,
        // getChildAt then returns null, and the click throws.
        list.getChildAt(shownNames().indexOf(name)).performClick();
    }

    /**
     * Writes size zero bytes and sets the modification time in epoch milliseconds, the two values
     * the sort test orders by; setLastModified must succeed.
     */
    private static File write(File file, int size, long time) throws Exception {
        Files.write(file.toPath(), new byte[size]);
        assertTrue(file.setLastModified(time));
        return file;
    }

    @Test
    public void browsesIntoAFolderAndBackByItsBreadcrumb() throws Exception {
        File folder = new File(root, "Documents");
        assertTrue(new File(folder, "Sub").mkdirs());
        assertTrue(new File(folder, "notes.txt").createNewFile());
        assertTrue(new File(root, "a.txt").createNewFile());
        launch();
        // Folders come before files.
        assertEquals(List.of("Documents", "a.txt"), shownNames());

        tap("Documents");
        assertEquals(List.of("Sub", "notes.txt"), shownNames());
        BreadcrumbLayout breadcrumbs = activity.findViewById(R.id.breadcrumbLayout);
        int count = breadcrumbs.getItemCount();
        // The root, then each name of the path.
        assertEquals(folder.getPath().split("/").length, count);

        // count - 2 is the crumb just before the last one, which is the root that holds Documents.
        breadcrumbs.getItem(count - 2).performClick();
        assertEquals(List.of("Documents", "a.txt"), shownNames());
        // Going back keeps the deeper breadcrumb, to go forward again.
        assertEquals(count, breadcrumbs.getItemCount());
    }

    @Test
    public void theToolbarSearchListsTheFilesUnderTheFolderWhoseNamesHoldTheQuery() throws Exception {
        // The search reaches into subfolders, so song-report.txt under Music/Old is found; Music
        // and notes.txt don't match.
        assertTrue(new File(root, "Music/Old").mkdirs());
        assertTrue(new File(root, "Music/Old/song-report.txt").createNewFile());
        assertTrue(new File(root, "report.pdf").createNewFile());
        assertTrue(new File(root, "notes.txt").createNewFile());
        launch();
        assertEquals(Set.of("Music", "notes.txt", "report.pdf"), new HashSet<>(shownNames()));

        MenuItem search = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("report", true);
        List<String> found = shownNames();
        // Results can arrive over time, so the names are reread until two show, for at most 500
        // rounds.
        for (int i = 0; i < 500 && found.size() < 2; i++) {
            Thread.sleep(10);
            found = shownNames();
        }
        assertEquals(Set.of("report.pdf", "song-report.txt"), new HashSet<>(found));
        // Collapsing the search view brings back the folder's plain listing.
        search.collapseActionView();
        assertEquals(Set.of("Music", "notes.txt", "report.pdf"), new HashSet<>(shownNames()));
    }

    @Test
    public void sortsBySizeAndByDateFromTheMenu() throws Exception {
        write(new File(root, "big.bin"), 3000, 1_000_000_000_000L);
        write(new File(root, "small.bin"), 10, 1_300_000_000_000L);
        write(new File(root, "mid.bin"), 200, 1_100_000_000_000L);
        launch();
        // Before any sort choice, the list is in name order: big, mid, small.
        assertEquals(List.of("big.bin", "mid.bin", "small.bin"), shownNames());

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_by_size));
        // By size the order is 10, 200, then 3000 bytes.
        assertEquals(List.of("small.bin", "mid.bin", "big.bin"), shownNames());
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_by_last_modified));
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_order_ascending));
        // After these two choices the expected order is newest first: small.bin at 1.3e12 ms,
        // mid.bin at 1.1e12, big.bin at 1.0e12.
        assertEquals(List.of("small.bin", "mid.bin", "big.bin"), shownNames());
        write(new File(root, "new.bin"), 1, 1_400_000_000_000L);
        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_refresh));
        // new.bin, modified at 1.4e12 ms, comes first once refresh rereads the folder.
        assertEquals(List.of("new.bin", "small.bin", "mid.bin", "big.bin"), shownNames());
    }

    @Test
    public void opensATextFileInAnotherAppThroughTheContentProvider() throws Exception {
        Files.write(new File(root, "readme.txt").toPath(), "hello".getBytes(StandardCharsets.UTF_8));
        launch();
        tap("readme.txt");

        // Tapping a text file starts a view intent for another app. Its read grant lets that app
        // open the URI.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Robolectric doesn't create the manifest's providers, so this one is set up by hand;
        // reading the URI through it must return the file's bytes.
        Robolectric.setupContentProvider(com.dravenex.hfiles.file.FileProvider.class,
                com.dravenex.hfiles.file.FileProvider.AUTHORITY);
        try (InputStream input = activity.getContentResolver().openInputStream(intent.getData())) {
            assertEquals("hello", new String(input.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void opensAZipAsAFolderOfItsEntries() throws Exception {
        // The zip holds trip/a.jpg, with two bytes, and an empty list.txt. trip exists only as a
        // path prefix, yet it is listed as a folder, ahead of the file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, "photos.zip")))) {
            zip.putNextEntry(new ZipEntry("trip/a.jpg"));
            zip.write(new byte[] { 1, 2 });
            zip.putNextEntry(new ZipEntry("list.txt"));
            zip.closeEntry();
        }
        launch();
        tap("photos.zip");
        assertEquals(List.of("trip", "list.txt"), shownNames());
        // A folder's row shows the count of its entries once DirectorySizeLoader has made it.
        TextView count = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildAt(0)
                .findViewById(R.id.descriptionText);
        String oneItem = activity.getString(R.string.file_item_folder_count, 1);
        // The count text is filled in after the row first shows, so the test waits until it starts
        // with the one-item string.
        idleUntil(() -> count.getText().toString().startsWith(oneItem));
        assertTrue(count.getText().toString().startsWith(oneItem));
        tap("trip");
        assertEquals(List.of("a.jpg"), shownNames());
        // Inside the archive, the breadcrumbs start at the archive file.
        BreadcrumbLayout breadcrumbs = activity.findViewById(R.id.breadcrumbLayout);
        // There are two crumbs, the archive and trip, and the first crumb's text ends with a
        // separator after the name.
        assertEquals(2, breadcrumbs.getItemCount());
        assertEquals("photos.zip  ›", breadcrumbs.getItem(0).getText().toString());
    }

    private void writeApk(String name) throws Exception {
        // Writes a minimal .apk: a zip whose single entry is AndroidManifest.xml, holding four
        // bytes.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(root, name)))) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(new byte[] { 3, 0, 8, 0 });
        }
    }

    // Idles the main thread while the install works on its io thread.
    private void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up quietly after 500 rounds, so callers check the condition themselves afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void installsAnApkThroughAPackageInstallerSessionAndShowsItsSuccess() throws Exception {
        writeApk("tool.apk");
        // With installs of unknown apps allowed, the tap goes straight to a package installer
        // session.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        launch();
        tap("tool.apk");
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        // The install is taken as committed once a session exists and the installer shows no
        // dialog.
        idleUntil(() -> !installer.getAllSessions().isEmpty() && ApkInstaller.INSTANCE.getDialog() == null);
        // The session was committed with the receiver's PendingIntent, through which the system
        // reports its status.
        int sessionId = installer.getAllSessions().get(0).getSessionId();
        // FLAG_NO_CREATE returns only a PendingIntent the app already made with the same request
        // code, class and action, so this finds the one tied to the session id. If none exists it
        // returns null, and send then throws.
        PendingIntent status = PendingIntent.getBroadcast(activity, sessionId,
                new Intent(activity, PackageInstallerReceiver.class).setAction("com.dravenex.hfiles.PACKAGE_INSTALL_STATUS"),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_MUTABLE);
        // send delivers the status extras to PackageInstallerReceiver, as the system would.
        status.send(activity, 0, new Intent().putExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_SUCCESS));
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        // The success is reported in a snackbar on the activity.
        assertEquals(activity.getString(R.string.package_install_success), message.getText().toString());
    }

    @Test
    public void sendsToTheSettingsWhenUnknownAppsMayNotBeInstalled() throws Exception {
        writeApk("tool.apk");
        // With unknown-app installs refused, the app shows a dialog whose positive button opens
        // the settings page, and no session is created.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(false);
        launch();
        tap("tool.apk");
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.getPackageManager().getPackageInstaller().getAllSessions().isEmpty());
    }

    @Test
    public void opensTheAppManagerFromTheDrawerWhichPadsForTheSystemBarsAndTogglesItsOption() throws Exception {
        launch();
        String title = activity.getString(R.string.file_list_drawer_app_manager);
        // The drawer item is found by its label and clicked; the click must start
        // AppManagerActivity.
        for (int i = 0; i < fragment.binding.drawerItems.getChildCount(); i++) {
            TextView item = (TextView) fragment.binding.drawerItems.getChildAt(i);
            if (item.getText().toString().equals(title)) {
                item.performClick();
            }
        }
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppManagerActivity.class.getName(), intent.getComponent().getClassName());

        AppManagerActivity appManager = Robolectric.buildActivity(AppManagerActivity.class, intent).setup().get();
        // The status bar inset is 63 px at the top, and the navigation bar inset is 42 px at the
        // bottom.
        ViewCompat.dispatchApplyWindowInsets(appManager.binding.mainLayout, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 42)).build());
        // The main layout pads by the status bar inset plus 8 dp at the top and by 8 dp alone at
        // the bottom. The list pads its bottom by the navigation bar inset plus 16, so the top is
        // 63 + 8 × density, truncated to an int.
        int eightDp = (int) (appManager.getResources().getDisplayMetrics().density * 8);
        assertEquals(63 + eightDp, appManager.binding.mainLayout.getPaddingTop());
        assertEquals(eightDp, appManager.binding.mainLayout.getPaddingBottom());
        assertEquals(42 + 16, appManager.binding.appList.getPaddingBottom());

        Menu menu = appManager.binding.toolbar.getMenu();
        // The option toggles: the first action turns it on and checks the item, and the second
        // turns it off.
        menu.performIdentifierAction(R.id.action_show_system_apps, 0);
        assertTrue(appManager.optionEnabled);
        assertTrue(menu.findItem(R.id.action_show_system_apps).isChecked());
        menu.performIdentifierAction(R.id.action_show_system_apps, 0);
        assertFalse(appManager.optionEnabled);
    }

    @Test
    public void aRowThatIsSelectedCrossFadesIntoItsCheckedView() throws Exception {
        assertTrue(new File(root, "one.txt").createNewFile());
        launch();
        shownNames();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // A long click selects the only row, and the change animation swaps it for a checked row.
        list.getChildAt(0).performLongClick();
        // The change's animations run to their end: the old row goes, the new one shows whole.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(list.getItemAnimator().isRunning());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(1f, row.getAlpha(), 0f);
        assertEquals(0f, row.getTranslationX(), 0f);
        assertTrue(((Checkable) row).isChecked());
    }

    @Test
    public void refreshesWhenAFileIsAddedToTheFolder() throws Exception {
        assertTrue(new File(root, "one.txt").createNewFile());
        launch();
        assertEquals(List.of("one.txt"), shownNames());

        // No reload is requested, so the folder's watch must pick up two.txt; the names are reread
        // up to 200 times.
        assertTrue(new File(root, "two.txt").createNewFile());
        List<String> names = shownNames();
        for (int i = 0; i < 200 && names.size() < 2; i++) {
            names = shownNames();
        }
        assertEquals(List.of("one.txt", "two.txt"), names);
    }

    @Test
    public void showsTheErrorOfAFolderThatCantBeRead() throws Exception {
        launch();
        // The folder doesn't exist, so the load fails; no rows show, and the failure's exception
        // name appears in the empty view.
        fragment.navigateTo(new File(root, "gone"));
        assertEquals(List.of(), shownNames());
        TextView error = activity.findViewById(R.id.emptyView);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(), error.getText().toString().contains("NoSuchFileException"));
    }

    @Test
    public void asksForAllFilesAccessAndReloadsOnceGranted() throws Exception {
        setExternalStorageManager(false);
        launch();
        // With access refused, no rows load and the activity opens the all-files access settings
        // page.
        assertEquals(List.of(), shownNames());
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, request.getAction());
        assertTrue(fragment.getViewModel().requestingStoragePermission);

        setExternalStorageManager(true);
        // receiveResult delivers the settings result to the activity as the answer to the request
        // it started.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null);
        // The grant reloads the folder, which shows a loading state first.
        assertTrue(fragment.getViewModel().fileList.getValue() instanceof LoadingState);
        // The request flag is cleared once the result comes back. The root folder has no files in
        // this test, so the reloaded list shows no rows.
        assertTrue(!fragment.getViewModel().requestingStoragePermission);
        assertEquals(List.of(), shownNames());
    }
}
