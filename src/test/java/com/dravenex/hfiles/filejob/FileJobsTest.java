/*
 * Drives the file jobs end to end under Robolectric, using real files in the emulated external
 * storage. setUp grants all-files access, writes a.txt, b.txt and an empty dst folder, and opens
 * FileListActivity. Each test selects rows and picks a toolbar, item-menu or dialog action.
 * runJobs then replays the intent the app passed to startService into FileJobService and answers
 * each dialog from its arguments, in order. The helpers share the activity and fragment fields:
 * list waits for the view model to leave LoadingState, item and select find rows by name, and the
 * results are checked on the files themselves.
 */
package com.dravenex.hfiles.filejob;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.fileaction.ArchivePasswordDialogActivity;
import com.dravenex.hfiles.filelist.FileListActivity;
import com.dravenex.hfiles.filelist.FileListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.FileSystemProviders;
import unnamed.ForegroundTracker;
import unnamed.HFilesUtil;
import unnamed.LoadingState;

/**
 * The file jobs as the file list's menus start them and the file job service runs them.
 */
@RunWith(RobolectricTestRunner.class)
public class FileJobsTest {
    private File root;
    private FileListActivity activity;
    private FileListFragment fragment;

    @Before
    public void setUp() throws Exception {
        // The providers live in a static list that persists across tests in the same JVM, so they
        // are installed only while that list is empty, under its lock.
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
        Application application = RuntimeEnvironment.getApplication();
        // Grants MANAGE_EXTERNAL_STORAGE through app ops, so the list reads storage instead of
        // sending the user to the settings page.
        shadowOf(application.getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), application.getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        // The service of an earlier test is gone with its application.
        FileJobService.instance = null;
        // Without this, jobs still queued from an earlier test would run in this one.
        FileJobService.pendingJobs.clear();
        root = Environment.getExternalStorageDirectory();
        write("a.txt", "alpha");
        write("b.txt", "beta");
        assertTrue(new File(root, "dst").mkdir());
        // The activity's first fragment is the file list; the helpers read its view model and its
        // child dialogs.
        activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        fragment = (FileListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // ForegroundTracker hears the activities of the application it started with, which in a
        // process is the only one; this test's activity is the one in front.
        ForegroundTracker.items.clear();
        ForegroundTracker.items.add(activity);
    }

    private void write(String name, String text) throws Exception {
        Files.write(new File(root, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(root, name).toPath()), StandardCharsets.UTF_8);
    }

    private void idle() throws InterruptedException {
        // The sleep gives io threads time to post their results before the main looper runs what
        // is queued.
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Waits for the folder to load, then lays the list out.
    private RecyclerView list() throws InterruptedException {
        // The i == 0 test forces at least one idle even when a loaded state is already showing.
        // After 500 rounds (about 5 s) the wait ends without failing, and a missing row is
        // reported later by item.
        for (int i = 0; i < 500 && (i == 0 || fragment.getViewModel().fileList.getValue() instanceof LoadingState); i++) {
            idle();
        }
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // RecyclerView creates its child rows only during layout, so measuring into a 1080 by 1920
        // pixel frame is what lets getChildAt see them; rows below that height are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private View item(String name) throws InterruptedException {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            // The whole name must match, and only rows laid out inside the frame can be found.
            if (((TextView) child.findViewById(R.id.nameText)).getText().toString().equals(name)) {
                return child;
            }
        }
        throw new AssertionError(name + " isn't shown");
    }

    private void select(String... names) throws InterruptedException {
        for (String name : names) {
            // A long click starts or extends the selection, and the selection actions on the
            // bottom toolbar depend on it.
            item(name).performLongClick();
        }
    }

    private void selectionMenu(int id) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(R.id.bottomToolbar);
        // The item must be visible for the current selection. performIdentifierAction returns
        // false when nothing handles the id, which fails the test.
        assertTrue(toolbar.getMenu().findItem(id).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        idle();
    }

    private AlertDialog dialog() throws InterruptedException {
        idle();
        // Dialogs appear as DialogFragments in the list fragment's child manager; the first one
        // found is used.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment) {
                return (AlertDialog) ((DialogFragment) child).getDialog();
            }
        }
        throw new AssertionError("No dialog");
    }

    // Starts the service as Android does for the job the menu handed it, then waits for the jobs
    // to end; each dialog that a job shows, the error dialog or the archive password dialog that
    // opens over the app, takes the next answer: a button, or a password typed and confirmed.
    private void runJobs(Object... answers) throws InterruptedException {
        idle();
        // getNextStartedService removes the intent it returns, so each job is seen only once; null
        // means the action started no service.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertNotNull(intent);
        // Robolectric doesn't run a started service on its own, so the intent is fed to a fresh
        // FileJobService. instance goes back to null once the service's jobs end, and that ends
        // the loop below.
        Robolectric.buildService(FileJobService.class, intent).create().startCommand(0, 1);
        int answered = 0;
        for (int i = 0; i < 1000 && FileJobService.instance != null; i++) {
            idle();
            AlertDialog shown = null;
            // The error dialog is looked up on the activity's manager, using its class name as the
            // tag, and counts only once it is added.
            Fragment errorDialog = activity.getSupportFragmentManager().findFragmentByTag(
                    FileJobErrorDialogFragment.class.getName());
            if (errorDialog != null && errorDialog.isAdded()) {
                shown = (AlertDialog) ((DialogFragment) errorDialog).getDialog();
            }
            // The password dialog lives in its own activity, so that activity is built from the
            // started intent, and its first fragment holds the dialog.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                assertEquals(ArchivePasswordDialogActivity.class.getName(), started.getComponent().getClassName());
                ArchivePasswordDialogActivity passwordActivity = Robolectric.buildActivity(
                        ArchivePasswordDialogActivity.class, started).setup().get();
                idle();
                shown = (AlertDialog) ((DialogFragment) passwordActivity.getSupportFragmentManager().getFragments()
                        .get(0)).getDialog();
            }
            // Each dialog seen takes the next answer in turn, and once the answers run out,
            // further dialogs are left open. A string stands for typing that password and then
            // pressing the positive button.
            if (shown != null && answered < answers.length) {
                Object answer = answers[answered++];
                if (answer instanceof String) {
                    ((EditText) shown.findViewById(R.id.passwordEdit)).setText((String) answer);
                    answer = DialogInterface.BUTTON_POSITIVE;
                }
                shown.getButton((Integer) answer).performClick();
            }
        }
        assertNull(FileJobService.instance);
        // Every answer given must have been used by a dialog, so a test also proves that those
        // dialogs appeared.
        assertEquals(answers.length, answered);
        idle();
    }

    /**
     * Searches the view tree depth first for a TextView whose whole text equals the given text;
     * hidden views are searched too.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void navigate(String name) throws InterruptedException {
        // Clicking a folder row opens that folder, and list then waits for it to load.
        item(name).performClick();
        list();
    }

    @Test
    public void copiesAndPastesTwoFiles() throws Exception {
        select("a.txt", "b.txt");
        // Copy only marks the files. The job is queued only when paste is picked inside dst, and
        // the sources are left in place.
        selectionMenu(R.id.action_copy);
        navigate("dst");
        selectionMenu(R.id.action_paste);
        runJobs();
        assertEquals("alpha", read("dst/a.txt"));
        assertEquals("beta", read("dst/b.txt"));
        assertTrue(new File(root, "a.txt").exists());
    }

    @Test
    public void sharesTheSelectedFilesAndClearsTheSelection() throws Exception {
        select("a.txt", "b.txt");
        selectionMenu(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing goes through a chooser, whose EXTRA_INTENT carries the send intent with one URI
        // per selected file.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertTrue(fragment.getViewModel().getSelectedFiles().isEmpty());
    }

    @Test
    public void cutsAndPastesAFolder() throws Exception {
        write("dst/inner.txt", "inner");
        select("dst");
        selectionMenu(R.id.action_cut);
        assertTrue(new File(root, "moved").mkdir());
        // The folder's watch may reload the list later than the lookup; a reload shows it now.
        fragment.getViewModel().reload();
        navigate("moved");
        selectionMenu(R.id.action_paste);
        runJobs();
        assertEquals("inner", read("moved/dst/inner.txt"));
        // Cut and paste moves the folder together with its content, so the source path no longer
        // exists.
        assertFalse(new File(root, "dst").exists());
    }

    @Test
    public void deletesAfterConfirming() throws Exception {
        write("dst/inner.txt", "inner");
        select("dst", "a.txt");
        selectionMenu(R.id.action_delete);
        AlertDialog dialog = dialog();
        // Checked, the box deletes the files for good rather than moving them to the trash.
        ((CheckBox) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runJobs();
        assertFalse(new File(root, "dst").exists());
        assertFalse(new File(root, "a.txt").exists());
        assertTrue(new File(root, "b.txt").exists());
    }

    @Test
    public void createsAFolderNamedAfterTheSelectedArchive() throws Exception {
        write("pack.tar.gz", "");
        // The list was loaded in setUp, before this file existed, so a reload makes it appear.
        fragment.getViewModel().reload();
        select("pack.tar.gz");
        selectionMenu(R.id.action_create);
        AlertDialog dialog = dialog();
        EditText name = dialog.findViewById(R.id.nameEdit);
        // The proposed folder name drops both extensions, so pack.tar.gz gives pack.
        assertEquals("pack", name.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runJobs();
        assertTrue(new File(root, "pack").isDirectory());
    }

    @Test
    public void renamesFromTheItemMenuAndRefusesAnEmptyName() throws Exception {
        RecyclerView list = list();
        View item = item("a.txt");
        item.findViewById(R.id.menuButton).performClick();
        // The item menu is reached through the row's view holder, whose callback keeps the popup
        // menu opened by the menu button.
        unnamed.ListItemViewHolder holder = (unnamed.ListItemViewHolder) list.getChildViewHolder(item);
        assertTrue(holder.itemCallback.menu.performIdentifierAction(R.id.action_rename, 0));
        AlertDialog dialog = dialog();
        EditText name = dialog.findViewById(R.id.nameEdit);
        // An empty name puts an error on the field, keeps the dialog open and starts no service;
        // the valid name that follows goes through the job service.
        name.setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(activity.getString(R.string.file_name_error_empty), name.getError().toString());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        name.setText("c.txt");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runJobs();
        assertEquals("alpha", read("c.txt"));
        assertFalse(new File(root, "a.txt").exists());
    }

    @Test
    public void archivesTwoFilesThenExtractsThem() throws Exception {
        select("a.txt", "b.txt");
        selectionMenu(R.id.action_archive);
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.nameEdit)).setText("pack");
        // The tar.gz choice appends .tar.gz to the typed name. Extracting into dst then creates a
        // folder named after the archive without its extensions.
        dialog.findViewById(R.id.tarGzRadio).performClick();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runJobs();
        assertTrue(new File(root, "pack.tar.gz").isFile());

        select("pack.tar.gz");
        // Extract, like copy, only marks the archive; paste inside dst starts the job.
        selectionMenu(R.id.action_extract);
        navigate("dst");
        selectionMenu(R.id.action_paste);
        runJobs();
        assertEquals("alpha", read("dst/pack/a.txt"));
        assertEquals("beta", read("dst/pack/b.txt"));
    }

    // Archives a.txt and b.txt as secret.zip with a password, then extracts it into dst.
    private void archiveWithPasswordAndExtract(Object... answers) throws Exception {
        select("a.txt", "b.txt");
        selectionMenu(R.id.action_archive);
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.nameEdit)).setText("secret");
        ((EditText) dialog.findViewById(R.id.passwordEdit)).setText("s3cret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runJobs();
        select("secret.zip");
        selectionMenu(R.id.action_extract);
        navigate("dst");
        selectionMenu(R.id.action_paste);
        // Only the extraction's dialogs take the answers; the archiving run above takes none.
        runJobs(answers);
    }

    @Test
    public void extractsAnEncryptedArchiveOnceItsPasswordIsGiven() throws Exception {
        // The password is asked for once; the second entry is read with it unasked.
        archiveWithPasswordAndExtract("s3cret");
        assertEquals("alpha", read("dst/secret/a.txt"));
        assertEquals("beta", read("dst/secret/b.txt"));
    }

    @Test
    public void aWrongPasswordIsAskedAgainThenFails() throws Exception {
        // After a wrong password the dialog comes back; cancelled, the job's error dialog follows.
        archiveWithPasswordAndExtract("wrong", DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(new File(root, "dst/secret/a.txt").exists());
        assertFalse(new File(root, "dst/secret/b.txt").exists());
    }

    @Test
    public void batchRenamesWithAPreview() throws Exception {
        select("a.txt", "b.txt");
        selectionMenu(R.id.action_batch_rename);
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.findEdit)).setText(".txt");
        ((EditText) dialog.findViewById(R.id.replaceEdit)).setText(".md");
        // The preview shows each selected name and its new name, one pair per line, joined by an
        // arrow.
        assertEquals("a.txt \u2192 a.md\nb.txt \u2192 b.md", ((TextView) dialog.findViewById(R.id.previewText))
                .getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Batch rename isn't driven through runJobs here. The test polls for b.md, then for the
        // success message, which is formatted with the count 2.
        for (int i = 0; i < 500 && !new File(root, "b.md").exists(); i++) {
            idle();
        }
        String message = activity.getString(R.string.batch_rename_success, 2);
        for (int i = 0; i < 50 && !shows(activity.getWindow().getDecorView(), message); i++) {
            idle();
        }
        assertEquals("alpha", read("a.md"));
        assertEquals("beta", read("b.md"));
        assertTrue(shows(activity.getWindow().getDecorView(), message));
    }

    @Test
    public void skipsANameThatExists() throws Exception {
        // The clash with the existing dst/a.txt brings up the job's dialog. The neutral answer
        // skips that file, so its old text stays, while b.txt is still copied.
        write("dst/a.txt", "old");
        select("a.txt", "b.txt");
        selectionMenu(R.id.action_copy);
        navigate("dst");
        selectionMenu(R.id.action_paste);
        runJobs(DialogInterface.BUTTON_NEUTRAL);
        assertEquals("old", read("dst/a.txt"));
        assertEquals("beta", read("dst/b.txt"));
    }

    @Test
    public void aBrokenArchiveStopsItsExtraction() throws Exception {
        write("broken.zip", "not an archive");
        fragment.getViewModel().reload();
        select("broken.zip");
        selectionMenu(R.id.action_extract);
        navigate("dst");
        selectionMenu(R.id.action_paste);
        // The broken zip brings up the job's error dialog. The negative answer ends the job, and
        // dst stays empty.
        runJobs(DialogInterface.BUTTON_NEGATIVE);
        assertArrayEquals(new String[0], new File(root, "dst").list());
    }
}
