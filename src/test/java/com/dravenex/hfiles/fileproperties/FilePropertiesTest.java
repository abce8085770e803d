/*
 * Opens the properties dialog for one text file in external storage and checks the checksums tab,
 * the set-mode and set-owner dialogs, and the error shown when a mode can't be set. setUp installs
 * the file-system providers once, grants all-files access and writes abc.txt with mode 0644. It
 * then opens the file's menu in the list, picks Properties and keeps the resulting fragment. Each
 * test reads that fragment's text through text and reaches child dialogs through its child
 * fragment manager, polling with waitFor because results arrive later.
 */
package com.dravenex.hfiles.fileproperties;

import static com.dravenex.hfiles.viewer.text.TextEditorTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListActivity;
import com.dravenex.hfiles.fileproperties.permission.SetModeDialogFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;
import unnamed.ListItemViewHolder;

@RunWith(RobolectricTestRunner.class)
public class FilePropertiesTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * abc.txt at the storage root; setUp rewrites its content and mode before every test.
     */
    private final File file = new File(Environment.getExternalStorageDirectory(), "abc.txt");
    private FileListActivity activity;
    private FilePropertiesDialogFragment properties;

    @Before
    public void setUp() throws Exception {
        // The lock and the empty check keep the providers from being installed twice across tests
        // in one JVM.
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
        // Grants the all-files access app op to this app's uid before the list opens.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.US_ASCII));
        // 0644 is rw-r--r--, the starting mode that openSetMode and findsTheOwnerByTheQueryTyped
        // wait for.
        Files.setAttribute(file.toPath(), "unix:mode", 0644);
        // The file's menu in the list opens its properties.
        activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerView);
        // Measures and lays out the list at 1080 by 1920 on each poll, because a RecyclerView adds
        // rows only during layout; one child means the file's row is bound.
        waitFor(() -> {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 1920);
            return rows.getChildCount() == 1;
        });
        ListItemViewHolder row = (ListItemViewHolder) rows.findViewHolderForAdapterPosition(0);
        row.moreButton.performClick();
        // Runs the Properties item of the menu that the more button opened.
        row.itemCallback.menu.performIdentifierAction(R.id.action_properties, 0);
        // The properties dialog is a child of the first fragment, the file list.
        Fragment list = activity.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> !list.getChildFragmentManager().getFragments().isEmpty());
        properties = (FilePropertiesDialogFragment) list.getChildFragmentManager().getFragments().get(0);
    }

    private String text(int id) {
        return ((TextView) properties.requireView().findViewById(id)).getText().toString();
    }

    private AlertDialog openSetMode() throws InterruptedException {
        // Waits until the properties show the loaded mode before opening the dialog.
        waitFor(() -> text(R.id.basicText).contains("rw-r--r-- (0644)"));
        properties.requireView().findViewById(R.id.setModeButton).performClick();
        // The set-mode fragment is then the properties' only child.
        waitFor(() -> properties.getChildFragmentManager().getFragments().size() == 1);
        return (AlertDialog) ((SetModeDialogFragment) properties.getChildFragmentManager().getFragments().get(0))
                .requireDialog();
    }

    @Test
    public void showsChecksumsOfTheFileFromOneRead() throws Exception {
        TabLayout tabs = properties.requireView().findViewById(R.id.tabLayout);
        // Tab 1 holds the checksums.
        tabs.getTabAt(1).select();
        assertEquals(View.VISIBLE, properties.requireView().findViewById(R.id.checksumsText).getVisibility());
        waitFor(() -> !text(R.id.checksumsText).isEmpty());
        // Expected format: each algorithm name on its own line with its hex digest below and a
        // blank line between entries, with none after the last.
        assertEquals("MD5\n900150983cd24fb0d6963f7d28e17f72\n\n"
                + "SHA-1\na9993e364706816aba3e25717850c26c9cd0d89d\n\n"
                + "SHA-256\nba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad\n\n"
                + "SHA-512\nddaf35a193617abacc417349ae20413112e6fa4e89a97ea20a9eeee64b55d39a"
                + "2192992a274fc1a836ba3c23a3feebbd454d4423643ce80e2a9ac94fa54ca49f", text(R.id.checksumsText));
    }

    @Test
    public void setsAModeThroughTheDropDowns() throws Exception {
        AlertDialog dialog = openSetMode();
        // Owner rwx, group r-x, others none, and the sticky bit.
        int[][] choices = { { R.id.ownerDropDown, 7 }, { R.id.groupDropDown, 5 }, { R.id.otherDropDown, 0 },
                { R.id.specialDropDown, 1 } };
        for (int[] choice : choices) {
            com.dravenex.hfiles.ui.DropDownView dropDown = dialog.findViewById(choice[0]);
            dropDown.performClick();
            assertTrue(dropDown.popup.popupWindow.isShowing());
            dropDown.popup.popupWindow.performItemClick(choice[1]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> text(R.id.basicText).contains("rwxr-x--- (1750)"));
        // unix:mode also carries the file-type bits, so masking with 07777 keeps only the
        // permission and special bits, leaving 01750.
        assertEquals(01750, (int) Files.getAttribute(file.toPath(), "unix:mode") & 07777);
    }

    @Test
    public void findsTheOwnerByTheQueryTyped() throws Exception {
        waitFor(() -> text(R.id.basicText).contains("rw-r--r--"));
        properties.requireView().findViewById(R.id.setOwnerButton).performClick();
        waitFor(() -> properties.getChildFragmentManager().getFragments().size() == 1);
        Dialog dialog = ((DialogFragment) properties.getChildFragmentManager().getFragments().get(0)).requireDialog();
        ListView list = dialog.findViewById(R.id.list);
        // More than one entry shows the full user list has loaded before the query narrows it.
        waitFor(() -> list.getAdapter().getCount() > 1);
        ((EditText) dialog.findViewById(R.id.queryEdit)).setText("root");
        waitFor(() -> list.getAdapter().getCount() == 1);
        // Each entry reads as the name followed by the uid in parentheses.
        assertEquals("root (0)", list.getAdapter().getItem(0));
    }

    @Test
    public void reportsAModeThatCanNotBeSet() throws Exception {
        AlertDialog dialog = openSetMode();
        // Deleting the file after the dialog opens makes the mode change fail on a missing file.
        assertTrue(file.delete());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.findViewById(R.id.snackbar_text) != null);
        String message = ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
        // Passing message as the assertion text shows the whole snackbar text on failure.
        assertTrue(message, message.startsWith("Couldn't set it: java.nio.file.NoSuchFileException"));
    }
}
