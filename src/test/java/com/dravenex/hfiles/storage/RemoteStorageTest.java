/*
 * Robolectric tests add SFTP, FTP, WebDAV and SMB servers, started by TestServers, through the
 * app's own screens. Each test opens the server list from the drawer, fills the add form and saves
 * it. It then finds the saved Storage in StorageSettings by authority, opens it in the file list
 * and checks the root listing. Finally it copies a file up and down, renames and deletes it
 * through the server's provider. Helpers poll the main looper because forms, lists and listings
 * finish their work asynchronously. The last test checks the failure text each form shows and that
 * nothing failed is saved.
 */
package com.dravenex.hfiles.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListActivity;
import com.dravenex.hfiles.filelist.FileListFragment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DefaultProvider;
import unnamed.FileItem2;
import unnamed.FileSystemProviders;
import unnamed.LoadingState;
import unnamed.StorageSettings;

/**
 * Each kind of server is added through its form from the file list's drawer, opened in the file
 * list, and has a file copied there and back, renamed and deleted; the forms show what fails.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteStorageTest {
    /**
     * A fresh folder for each test, removed afterwards, so each server serves only what that test
     * made.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by openServerList and read later by openInFileList and the status checks.
     */
    private FileListActivity activity;
    private FileListFragment fileList;

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 3000 passes of 10 ms, about 30 s, idling the main looper each time; the final
        // assertion makes a timeout fail the test.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static Fragment lastChild(Fragment parent) {
        // Assumes the newest child is last in the list, which is where the list or form opened
        // last ends up.
        List<Fragment> fragments = parent.getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    private ServerListFragment openServerList() throws InterruptedException {
        activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        fileList = (FileListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // Each drawer child is cast to TextView and clicked when its text matches the servers
        // label.
        ViewGroup items = activity.findViewById(R.id.drawerItems);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (((TextView) items.getChildAt(i)).getText().toString().equals(activity.getString(R.string.storage_servers))) {
                items.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The server list opens as a child fragment of the file list, not of the activity.
        return (ServerListFragment) lastChild(fileList);
    }

    private EditServerFragment openForm(ServerListFragment list, int button) {
        // The add button lives in the server list's dialog; the form then becomes the list's
        // newest child.
        list.requireDialog().findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (EditServerFragment) lastChild(list);
    }

    private static void fill(EditServerFragment form, int id, String text) {
        ((EditText) form.view.findViewById(id)).setText(text);
    }

    private static String status(EditServerFragment form) {
        // Statuses starting with "Failed" mark a failed test or save; the success text comes from
        // a string resource.
        return ((TextView) form.view.findViewById(R.id.statusText)).getText().toString();
    }

    // Saves the form: a server that answers is saved and the form closes; else the form shows why.
    private static void save(EditServerFragment form) throws InterruptedException {
        ((AlertDialog) form.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Ends either way: a saved form is removed, so isAdded() turns false, while a failed one
        // stays and shows "Failed".
        idleUntil(() -> !form.isAdded() || status(form).startsWith("Failed"));
    }

    private static List<String> rowTitles(RecyclerView list) {
        // Measuring and laying out makes rows exist. A row without a title adds "", so each index
        // in the list matches its child position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.titleText);
            titles.add(title != null ? title.getText().toString() : "");
        }
        return titles;
    }

    // Taps the saved server in the list, and returns what the file list then shows of its root.
    private List<String> openInFileList(ServerListFragment list, Storage server) throws InterruptedException {
        // The saved servers are shown in the server list dialog's own RecyclerView.
        RecyclerView rows = list.requireDialog().findViewById(R.id.recyclerView);
        // The list's differences are worked out off the main thread.
        idleUntil(() -> rowTitles(rows).contains(server.getName()));
        List<String> titles = rowTitles(rows);
        // indexOf works as a child index because rowTitles adds exactly one entry per child.
        rows.getChildAt(titles.indexOf(server.getName())).performClick();
        // Waits for the file list to reach the server's root and for the listing to finish
        // loading.
        idleUntil(() -> server.getPath().equals(fileList.getCurrentItem())
                && !(fileList.getViewModel().fileList.getValue() instanceof LoadingState));
        RecyclerView files = activity.findViewById(R.id.recyclerView);
        files.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        files.layout(0, 0, 1080, 1920);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < files.getChildCount(); i++) {
            names.add(((TextView) files.getChildAt(i).findViewById(R.id.nameText)).getText().toString());
        }
        return names;
    }

    private static Storage saved(String authority) {
        // Returns the first saved storage whose authority matches, or null when none does.
        for (Storage storage : (List<Storage>) StorageSettings.storages.getValue()) {
            if (storage.getAuthority().equals(authority)) {
                return storage;
            }
        }
        return null;
    }

    // A file copied to the server and back, renamed and deleted, through the server's provider.
    private static void transfer(Storage server, File served) throws Exception {
        FileItem2 root = server.getPath();
        // The provider comes from the scheme of the server's root path, so each server kind is
        // handled by its own provider.
        DefaultProvider provider = FileSystemProviders.forScheme(root.fileSystem.scheme);
        try (OutputStream out = provider.newOutputStream(root.resolve("up.txt"))) {
            out.write("up".getBytes(StandardCharsets.UTF_8));
        }
        // The uploaded bytes are checked on the served folder's disk, not read back through the
        // provider.
        assertEquals("up", new String(Files.readAllBytes(new File(served, "up.txt").toPath()), StandardCharsets.UTF_8));
        try (InputStream in = provider.newInputStream(root.resolve("here.txt"))) {
            assertEquals("here", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        provider.move(root.resolve("up.txt"), root.resolve("moved.txt"));
        assertTrue(new File(served, "moved.txt").exists());
        provider.delete(root.resolve("moved.txt"));
        assertFalse(new File(served, "moved.txt").exists());
        // After the move and delete only here.txt and sub remain, so the count is 2.
        assertEquals(2, provider.list(root).size());
    }

    /**
     * Gives the served folder a here.txt holding "here" and a sub folder, which makes the expected
     * listing "[sub, here.txt]".
     */
    private static File served(File dir) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, "here.txt").toPath(), "here".getBytes(StandardCharsets.UTF_8));
        new File(dir, "sub").mkdir();
        for (File file : new File[] {dir, new File(dir, "here.txt"), new File(dir, "sub")}) {
            // Opens read, write and search rights to every user, because servers running as
            // another user, such as httpd, must reach these files.
            file.setWritable(true, false);
            file.setReadable(true, false);
            file.setExecutable(true, false);
        }
        return dir;
    }

    @Test
    public void sftpServerIsTestedAddedAndBrowsed() throws Exception {
        // The host key goes beside home rather than inside it, so the listing stays two entries.
        File home = served(folder.newFolder("home"));
        try (TestServers.Server server = TestServers.sftp(home)) {
            ServerListFragment list = openServerList();
            EditServerFragment form = openForm(list, R.id.addSftpButton);
            fill(form, R.id.hostEdit, "127.0.0.1");
            fill(form, R.id.portEdit, String.valueOf(server.port()));
            fill(form, R.id.usernameEdit, "user");
            fill(form, R.id.passwordEdit, "wrong");
            // A wrong password must fail the test button before the right one succeeds, which
            // shows the button really logs in.
            form.view.findViewById(R.id.testButton).performClick();
            idleUntil(() -> status(form).startsWith("Failed"));
            fill(form, R.id.passwordEdit, TestServers.PASSWORD);
            form.view.findViewById(R.id.testButton).performClick();
            idleUntil(() -> status(form).equals(activity.getString(R.string.storage_edit_test_success)));
            save(form);
            // Authorities take the form user@host:port, which is how the saved server is found.
            Storage saved = saved("user@127.0.0.1:" + server.port());
            assertNotNull(saved);
            // Folders list before files, hence sub before here.txt.
            assertEquals("[sub, here.txt]", openInFileList(list, saved).toString());
            transfer(saved, home);
        }
    }

    @Test
    public void ftpServerIsAddedAndBrowsed() throws Exception {
        File home = served(folder.newFolder("home"));
        try (TestServers.Server server = TestServers.ftp(home)) {
            ServerListFragment list = openServerList();
            EditServerFragment form = openForm(list, R.id.addFtpButton);
            fill(form, R.id.hostEdit, "127.0.0.1");
            fill(form, R.id.portEdit, String.valueOf(server.port()));
            fill(form, R.id.usernameEdit, "user");
            fill(form, R.id.passwordEdit, TestServers.PASSWORD);
            save(form);
            Storage saved = saved("user@127.0.0.1:" + server.port());
            assertNotNull(saved);
            assertEquals("[sub, here.txt]", openInFileList(list, saved).toString());
            transfer(saved, home);
        }
    }

    @Test
    public void webDavServerIsAddedAndBrowsed() throws Exception {
        File dir = folder.newFolder("dav");
        try (TestServers.Server server = TestServers.webDav(dir)) {
            // webDav() makes dir/root as the document root; served() fills it after the server has
            // started.
            File root = served(new File(dir, "root"));
            ServerListFragment list = openServerList();
            EditServerFragment form = openForm(list, R.id.addWebDavButton);
            fill(form, R.id.hostEdit, "127.0.0.1");
            fill(form, R.id.portEdit, String.valueOf(server.port()));
            fill(form, R.id.usernameEdit, "user");
            fill(form, R.id.passwordEdit, TestServers.PASSWORD);
            save(form);
            Storage saved = saved("user@127.0.0.1:" + server.port());
            assertNotNull(saved);
            assertEquals("[sub, here.txt]", openInFileList(list, saved).toString());
            transfer(saved, root);
        }
    }

    @Test
    public void smbServerIsAddedAndBrowsed() throws Exception {
        File dir = folder.newFolder("smb");
        try (TestServers.Server server = TestServers.smb(dir)) {
            // smb() makes dir/share for the share named "share"; served() fills it.
            File share = served(new File(dir, "share"));
            ServerListFragment list = openServerList();
            EditServerFragment form = openForm(list, R.id.addSmbButton);
            fill(form, R.id.hostEdit, "127.0.0.1");
            fill(form, R.id.portEdit, String.valueOf(server.port()));
            fill(form, R.id.pathEdit, "share");
            fill(form, R.id.usernameEdit, "root");
            fill(form, R.id.passwordEdit, TestServers.PASSWORD);
            save(form);
            // Samba's user is root, so the authority starts with root@.
            Storage saved = saved("root@127.0.0.1:" + server.port());
            assertNotNull(saved);
            assertEquals("[sub, here.txt]", openInFileList(list, saved).toString());
            transfer(saved, share);
            // The server's own root lists its disk shares.
            assertEquals(1, FileSystemProviders.forScheme("smb").list(saved.getPath().getParent()).size());
        }
    }

    // A host that does not answer, a share or a folder that does not exist: the form shows the
    // failure and nothing is saved.
    @Test
    public void formsShowWhatFails() throws Exception {
        File dir = folder.newFolder("smb");
        File davDir = folder.newFolder("dav");
        try (TestServers.Server smb = TestServers.smb(dir); TestServers.Server dav = TestServers.webDav(davDir)) {
            served(new File(davDir, "root"));
            ServerListFragment list = openServerList();
            // The port is free once freePort returns, so nothing listens and the FTP form should
            // report a refused connection.
            int closedPort = TestServers.freePort();
            EditServerFragment ftp = openForm(list, R.id.addFtpButton);
            fill(ftp, R.id.hostEdit, "127.0.0.1");
            fill(ftp, R.id.portEdit, String.valueOf(closedPort));
            // No username is filled in here, so no user@ prefix is expected in its authority
            // below.
            save(ftp);
            assertTrue(status(ftp), status(ftp).contains("Connection refused"));
            EditServerFragment share = openForm(list, R.id.addSmbButton);
            fill(share, R.id.hostEdit, "127.0.0.1");
            fill(share, R.id.portEdit, String.valueOf(smb.port()));
            fill(share, R.id.pathEdit, "nosuch");
            fill(share, R.id.usernameEdit, "root");
            fill(share, R.id.passwordEdit, TestServers.PASSWORD);
            // The share "nosuch" is not in smb.conf, so saving must fail.
            save(share);
            assertTrue(status(share).startsWith("Failed"));
            EditServerFragment path = openForm(list, R.id.addWebDavButton);
            fill(path, R.id.hostEdit, "127.0.0.1");
            fill(path, R.id.portEdit, String.valueOf(dav.port()));
            fill(path, R.id.pathEdit, "nosuch");
            fill(path, R.id.usernameEdit, "user");
            fill(path, R.id.passwordEdit, TestServers.PASSWORD);
            save(path);
            // The server answers 404 for a folder that is not under its document root.
            assertTrue(status(path), status(path).contains("404"));
            // The same form is reused because a failed save leaves it open. The empty path reaches
            // the existing root, so the wrong password alone must give 401.
            fill(path, R.id.pathEdit, "");
            fill(path, R.id.passwordEdit, "wrong");
            save(path);
            assertTrue(status(path), status(path).contains("401"));
            // None of the failed servers may have been saved; each is looked up by the authority
            // its form would produce.
            assertEquals(null, saved("127.0.0.1:" + closedPort));
            assertEquals(null, saved("root@127.0.0.1:" + smb.port()));
            assertEquals(null, saved("user@127.0.0.1:" + dav.port()));
        }
    }
}
