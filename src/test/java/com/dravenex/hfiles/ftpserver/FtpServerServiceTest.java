/*
 * Drives the FTP server service with an Apache Commons Net client over loopback. setUp creates a
 * Shared folder holding hello.txt, finds a free port and stores both in the preferences the
 * service reads. tearDown destroys any started service and waits for STOPPED, so each test begins
 * with no server running. Tests fake the Wi-Fi address to give the service a local address, start
 * it through a ServiceController and wait on the static stateHolder. They cover transfers and file
 * operations, login and the folder boundary, start failures, and the drawer, tile and URL
 * preference.
 */
package com.dravenex.hfiles.ftpserver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.filelist.FileListActivity;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import unnamed.FtpServerState;
import unnamed.StoredValue;

@RunWith(RobolectricTestRunner.class)
public class FtpServerServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ServiceController<FtpServerService> controller;
    private File folder;
    private int port;

    @Before
    public void setUp() throws IOException {
        // Shared under external storage becomes the server's home; mkdirs must create it, so a
        // folder left over from an earlier run fails setUp.
        folder = new File(Environment.getExternalStorageDirectory(), "Shared");
        assertTrue(folder.mkdirs());
        Files.writeString(new File(folder, "hello.txt").toPath(), "hello ftp");
        // Binding port 0 and closing yields a port that was free just now, which the service binds
        // later.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // commit writes synchronously, so the values are stored before any service is created; the
        // port is stored as a string.
        StoredValue.preferences().edit().putString(FtpServerService.KEY_HOME_DIRECTORY, folder.getPath())
                .putString(FtpServerService.KEY_PORT, Integer.toString(port)).commit();
    }

    @After
    public void tearDown() throws InterruptedException {
        // controller is only set by tests that start the service through it.
        if (controller != null) {
            controller.destroy();
            // Waiting for STOPPED keeps the next test from starting against a server that is still
            // shutting down.
            awaitState(FtpServerState.STOPPED);
        }
    }

    private void setWifiAddress(String address) throws IOException {
        // The service takes its local address from this Wi-Fi connection info; without it, start
        // fails with the no-local-address toast.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(address));
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    // The server starts and stops on its own thread and publishes its state on the main one.
    private static void awaitState(FtpServerState state) throws InterruptedException {
        // Up to 500 waits of 10 ms, idling after each so a state posted to the main looper is
        // applied; the final assert reports a timeout.
        for (int i = 0; i < 500 && FtpServerService.stateHolder.getValue() != state; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(state, FtpServerService.stateHolder.getValue());
    }

    private FTPClient startAndConnect() throws Exception {
        setWifiAddress("127.0.0.1");
        // create, then startCommand with flags 0 and start id 1.
        controller = Robolectric.buildService(FtpServerService.class).create().startCommand(0, 1);
        awaitState(FtpServerState.RUNNING);
        FTPClient client = new FTPClient();
        // Connects to the same loopback address the fake Wi-Fi reports, on the stored port.
        client.connect("127.0.0.1", port);
        return client;
    }

    private static String download(FTPClient client, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // null marks a refused transfer, as with ../secret.txt later.
        return client.retrieveFile(name, out) ? out.toString(StandardCharsets.UTF_8) : null;
    }

    private static boolean upload(FTPClient client, String name, String text) throws IOException {
        return client.storeFile(name, new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
    }

    private static String read(File file) throws IOException {
        return Files.readString(file.toPath());
    }

    @Test
    public void servesTheSharedFolderToAnFtpClientUntilStopped() throws Exception {
        FTPClient client = startAndConnect();
        // Anonymous login works when no login preferences are stored.
        assertTrue(client.login("anonymous", "guest"));
        client.enterLocalPassiveMode();
        // Binary type sends bytes unchanged, so restart offsets count exact bytes.
        client.setFileType(FTP.BINARY_FILE_TYPE);

        assertArrayEquals(new String[] {"hello.txt"}, client.listNames());
        assertEquals("hello ftp", download(client, "hello.txt"));
        client.setRestartOffset(6);
        // Offset 6 skips "hello " in "hello ftp", leaving "ftp".
        assertEquals("ftp", download(client, "hello.txt"));
        assertTrue(upload(client, "up.txt", "uploaded"));
        assertEquals("uploaded", read(new File(folder, "up.txt")));
        // A resumed upload writes from the offset on.
        client.setRestartOffset(2);
        assertTrue(upload(client, "up.txt", "LOAD"));
        // Writing "LOAD" at offset 2 of "uploaded" keeps "up" and drops the rest, giving "upLOAD".
        assertEquals("upLOAD", read(new File(folder, "up.txt")));

        assertTrue(client.makeDirectory("dir"));
        assertTrue(new File(folder, "dir").isDirectory());
        // Paths are relative to the shared folder, so dir/moved.txt lands in Shared/dir.
        assertTrue(client.rename("up.txt", "dir/moved.txt"));
        assertEquals("upLOAD", read(new File(folder, "dir/moved.txt")));
        assertTrue(client.deleteFile("dir/moved.txt"));
        assertTrue(client.removeDirectory("dir"));
        assertFalse(new File(folder, "dir").exists());
        client.disconnect();

        // The notification shows the URL, and its Stop action stops the service.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("ftp://127.0.0.1:" + port + "/", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Replays the broadcast of the Stop action; idling delivers it, and the service must then
        // have stopped itself.
        context.sendBroadcast(shadowOf(notification.actions[0].actionIntent).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }

    @Test
    public void refusesAWrongPasswordAndPathsOutsideTheSharedFolder() throws Exception {
        // A file beside the shared folder that the client must not reach.
        Files.writeString(new File(folder.getParentFile(), "secret.txt").toPath(), "secret");
        StoredValue.preferences().edit().putBoolean(FtpServerService.KEY_ANONYMOUS_LOGIN, false)
                .putString(FtpServerService.KEY_USERNAME, "user").putString(FtpServerService.KEY_PASSWORD, "pass").commit();
        FTPClient client = startAndConnect();
        assertFalse(client.login("user", "wrong"));
        // 530 is the FTP reply for not logged in.
        assertEquals(530, client.getReplyCode());
        assertTrue(client.login("user", "pass"));
        client.enterLocalPassiveMode();

        // cd .. at the root succeeds but stays at /, which is the shared folder.
        assertTrue(client.changeWorkingDirectory(".."));
        assertEquals("/", client.printWorkingDirectory());
        // /.. also resolves to the root, so it lists only the shared folder's file.
        assertArrayEquals(new String[] {"hello.txt"}, client.listNames("/.."));
        assertEquals(null, download(client, "../secret.txt"));
        // The shared folder itself can't be removed.
        assertFalse(client.removeDirectory("/"));
        assertTrue(folder.isDirectory());
        client.disconnect();
    }

    @Test
    public void withoutALocalAddressOrAFreePortTheServiceStops() throws Exception {
        // With no Wi-Fi address set, the service shows the no-local-address toast, stops itself
        // and ends STOPPED.
        controller = Robolectric.buildService(FtpServerService.class).create().startCommand(0, 1);
        assertEquals(context.getString(R.string.ftp_server_no_local_address), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(FtpServerState.STOPPED, FtpServerService.stateHolder.getValue());
        // Destroys the first service before the second start.
        controller.destroy();

        setWifiAddress("127.0.0.1");
        try (ServerSocket taken = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.1"))) {
            controller = Robolectric.buildService(FtpServerService.class).create().startCommand(0, 1);
            // STARTING shows the service got past the address check before the port failed.
            awaitState(FtpServerState.STARTING);
            // Up to 500 polls of 10 ms, idling so the failure posted back to the main thread is
            // handled.
            for (int i = 0; i < 500 && !shadowOf(controller.get()).isStoppedBySelf(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertEquals(FtpServerState.STOPPED, FtpServerService.stateHolder.getValue());
        // The toast names the exception the server raised.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("FtpServerConfigurationException"));
    }

    @Test
    public void theDrawerAndTheTileStartTheServerAndThePreferenceShowsItsUrl() throws Exception {
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        ViewGroup items = activity.findViewById(R.id.drawerItems);
        // Clicks the drawer entry whose text is the FTP server title.
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView item = (TextView) items.getChildAt(i);
            if (item.getText().toString().equals(context.getString(R.string.ftp_server_title))) {
                item.performClick();
            }
        }
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals(FtpServerService.class.getName(), started.getComponent().getClassName());

        // The quick settings tile's click must start the same service.
        Robolectric.buildService(FtpServerTileService.class).create().get().onClick();
        assertEquals(FtpServerService.class.getName(), shadowOf(context).getNextStartedService().getComponent().getClassName());

        // Built directly with null attributes; updateSummary sets the summary from the current
        // Wi-Fi address.
        FtpServerUrlPreference preference = new FtpServerUrlPreference(context, null);
        preference.updateSummary();
        // With no Wi-Fi address yet the summary says so, and once one is set it shows the URL with
        // the stored port.
        assertEquals(context.getString(R.string.ftp_server_url_no_local_address), preference.getSummary().toString());
        setWifiAddress("127.0.0.1");
        preference.updateSummary();
        assertEquals("ftp://127.0.0.1:" + port + "/", preference.getSummary().toString());
    }
}
