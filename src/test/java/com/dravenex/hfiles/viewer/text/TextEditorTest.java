/*
 * Tests the text editor against files in the external storage root, reached either by tapping a
 * row in the file list or by the VIEW intent that open builds. Setup installs the file system
 * providers once and grants all-files access, so both the list and the editor can read and write
 * there. Each test waits until the editor or its error view becomes visible. The tests then cover
 * decoding, the title's unsaved marker, saving through the file job service, reopening in another
 * encoding, the missing-file error and the prompt on back.
 */
package com.dravenex.hfiles.viewer.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filejob.FileJobService;
import com.dravenex.hfiles.file.FileProvider;
import com.dravenex.hfiles.filelist.FileListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.DefaultFileSystem;
import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;

@RunWith(RobolectricTestRunner.class)
public class TextEditorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final File root = Environment.getExternalStorageDirectory();
    /**
     * Set by open or by the list test, and read by editor and fragment.
     */
    private TextEditorActivity activity;

    @Before
    public void setUp() {
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Polls for up to 10 seconds. Each round advances the main looper by 10 ms so that background
     * loads and saves can post their results.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    private TextView editor() {
        return activity.findViewById(R.id.editor);
    }

    private void open(File file) throws InterruptedException {
        // The content URI comes from the default file system's path for the file, and the type is
        // text/plain.
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                FileProvider.getUri(DefaultFileSystem.INSTANCE.getPath(file.getPath())), "text/plain");
        activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
        // Returns once loading has ended either way, with the text in the editor or the error view
        // showing why not. This lets the missing-file test proceed instead of timing out.
        waitFor(() -> editor().getVisibility() == View.VISIBLE
                || ((TextView) activity.findViewById(R.id.errorText)).getVisibility() == View.VISIBLE);
    }

    private TextEditorFragment fragment() {
        // The editor fragment is taken as the first fragment in the activity's manager.
        return (TextEditorFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    @Test
    public void opensAUtf8FileFromTheListEditsAndSavesIt() throws Exception {
        File file = new File(root, "notes.txt");
        // é takes two bytes in UTF-8, so a correct read shows it as a single character.
        Files.write(file.toPath(), "héllo".getBytes(StandardCharsets.UTF_8));
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Each poll measures and lays out the list at 1080 by 1920 until the single file appears
        // as one child row.
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        });
        rows.getChildAt(0).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TextEditorActivity.class.getName(),
                context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        activity = Robolectric.buildActivity(TextEditorActivity.class, intent).setup().get();
        waitFor(() -> editor().getText().toString().equals("héllo"));
        assertEquals("notes.txt", activity.getTitle().toString());

        // Any edit puts an asterisk before the title until a save completes.
        editor().append(" wörld");
        assertEquals("*notes.txt", activity.getTitle().toString());
        // Save does not write the file directly. The next lines wait for the job service to be
        // started and then run it by hand.
        fragment().onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // The text is written by a file job, which the job service runs.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        // Robolectric records started services without running them. The recorded intent is used
        // to create the service and deliver one start command with start id 1.
        Robolectric.buildService(FileJobService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        assertEquals("File saved", ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals("héllo wörld", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // After the save the asterisk is gone and the file holds the edited text in UTF-8.
        assertEquals("notes.txt", activity.getTitle().toString());
    }

    @Test
    public void reopensTheFileInAnotherEncoding() throws Exception {
        File file = new File(root, "latin.txt");
        // In ISO-8859-1, ü and ß are single bytes that are not valid UTF-8. A UTF-8 read therefore
        // shows two U+FFFD characters in their place.
        Files.write(file.toPath(), "grüße".getBytes(StandardCharsets.ISO_8859_1));
        open(file);
        // Not UTF-8: the bytes that aren't are replaced.
        assertEquals("gr\uFFFD\uFFFDe", editor().getText().toString());

        // Giving the item the encoding group id routes it to the fragment's encoding handling.
        // Item id 4 reopens the file so that it reads grüße.
        RoboMenuItem latin1 = new RoboMenuItem(4);
        latin1.setGroupId(R.id.action_encoding);
        fragment().onOptionsItemSelected(latin1);
        waitFor(() -> editor().getText().toString().equals("grüße"));
    }

    @Test
    public void showsTheErrorOfAMissingFile() throws Exception {
        // The file is never created, so loading fails and the error text names it.
        open(new File(root, "missing.txt"));
        TextView error = activity.findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertTrue(error.getText().toString(), error.getText().toString().contains("missing.txt"));
        assertEquals(View.GONE, editor().getVisibility());
    }

    @Test
    public void asksBeforeLeavingUnsavedText() throws Exception {
        File file = new File(root, "draft.txt");
        Files.write(file.toPath(), "a".getBytes(StandardCharsets.UTF_8));
        open(file);
        // One unsaved character makes back show a dialog instead of finishing.
        editor().append("b");
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive button, idling lets the activity finish. The file still holds only
        // "a", so the edit was discarded rather than saved.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals("a", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }
}
