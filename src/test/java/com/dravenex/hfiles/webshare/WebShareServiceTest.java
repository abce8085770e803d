/*
 * Runs the web share service under Robolectric and drives it over real HTTP on loopback. Each
 * server test fakes the Wi-Fi connection address with setWifiAddress and starts the service
 * through startServer, which lets the main looper finish and reads the published URL from the
 * service's static state. It then fetches URLs built with open and path. The controller field
 * holds the running service so the @After method can destroy it; the test that destroys the
 * service itself clears the field first. The running and URL state is static, so a test reads it
 * only after its own service has started or been destroyed.
 */
package com.dravenex.hfiles.webshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WebShareServiceTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private ServiceController<WebShareService> controller;

    /**
     * Installs a WifiInfo carrying the given address as the WifiManager's connection info;
     * startServer passes the loopback address, and open then insists every URL starts with it.
     */
    private void setWifiAddress(String address) throws IOException {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName(address));
        shadowOf(context.getSystemService(WifiManager.class)).setConnectionInfo(info);
    }

    // Starts the service on loopback and gives the URL it published.
    private String startServer() throws IOException {
        setWifiAddress("127.0.0.1");
        // Flags 0 and start id 1; the service is kept in the field so the @After method can
        // destroy it.
        controller = Robolectric.buildService(WebShareService.class).create().startCommand(0, 1);
        // Idling the main looper lets work the service posted finish before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, WebShareService.serverRunningState.getValue());
        return (String) WebShareService.serverUrlState.getValue();
    }

    @After
    public void stopServer() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /**
     * The prefix check keeps every request on the loopback server, so a URL published with another
     * host fails the test instead of going out to the network.
     */
    private static HttpURLConnection open(String url) throws IOException {
        assertTrue(url.startsWith("http://127.0.0.1:"));
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * Reads the whole stream, closes it and decodes it as UTF-8; used for both input and error
     * streams.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        in.close();
        return out.toString(StandardCharsets.UTF_8);
    }

    /**
     * URL-encodes the absolute path for the path query parameter, so each slash becomes %2F and a
     * space becomes +.
     */
    private static String path(File file) throws IOException {
        return URLEncoder.encode(file.getAbsolutePath(), "UTF-8");
    }

    @Test
    public void sharesAFolderThroughTheRunningServiceUntilStopped() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Shared");
        // mkdirs returns false when the folder already exists, so this also checks that the test
        // starts without it.
        assertTrue(folder.mkdirs());
        Files.writeString(new File(folder, "hello.txt").toPath(), "hello web");
        String url = startServer();

        // The notification shows the URL, and its Stop action reaches the receiver.
        Notification notification = shadowOf(context.getSystemService(NotificationManager.class)).getNotification(2);
        assertEquals(url, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The saved intent is the one wrapped by the Stop action's PendingIntent; it is handed to
        // the receiver directly near the end of the test.
        Intent stop = shadowOf(notification.actions[0].actionIntent).getSavedIntent();

        // The folder listing must name the file written before the server started, and the
        // download must return its exact text.
        String listing = read(open(url + "/?path=" + path(folder)).getInputStream());
        assertTrue(listing.contains("hello.txt"));
        assertEquals("hello web", read(open(url + "/download?path=" + path(new File(folder, "hello.txt"))).getInputStream()));

        HttpURLConnection upload = open(url + "/upload?path=" + path(folder));
        upload.setDoOutput(true);
        upload.setRequestProperty("Content-Type", "multipart/form-data; boundary=XyZ");
        try (OutputStream out = upload.getOutputStream()) {
            // The part's content is "uploaded\r\nbytes"; only the CRLF before the closing --XyZ--
            // is framing, so the saved file must keep the inner CRLF, as checked below.
            out.write(("--XyZ\r\nContent-Disposition: form-data; name=\"file\"; filename=\"up.txt\"\r\n"
                    + "Content-Type: text/plain\r\n\r\nuploaded\r\nbytes\r\n--XyZ--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(read(upload.getInputStream()).contains("Uploaded successfully"));
        assertEquals("uploaded\r\nbytes", Files.readString(new File(folder, "up.txt").toPath()));

        new WebShareReceiver().onReceive(context, stop);
        // The receiver asks for the service to stop, which the shadow records as a stop request
        // without destroying the service.
        assertEquals(WebShareService.class.getName(), shadowOf(context).getNextStoppedService().getComponent().getClassName());
        // Android destroys the stopped service.
        controller.destroy();
        // Cleared so the @After method does not destroy the service a second time.
        controller = null;
        // After destruction the static state reports a stopped server and no URL.
        assertEquals(Boolean.FALSE, WebShareService.serverRunningState.getValue());
        assertNull(WebShareService.serverUrlState.getValue());
    }

    @Test
    public void theScreenKeepsItsBarsClearOfTheSystemBars() {
        WebShareActivity activity = Robolectric.buildActivity(WebShareActivity.class).setup().get();
        // A 63 px status bar inset on top and a 42 px navigation bar inset at the bottom.
        ViewCompat.dispatchApplyWindowInsets(activity.binding.root, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 63, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 42)).build());
        // 8 dp in pixels, truncated to an int; at density 2.0 this is 16, so the top bar's top
        // padding would be 63 + 16 = 79.
        int eightDp = (int) (activity.getResources().getDisplayMetrics().density * 8);
        assertEquals(63 + eightDp, activity.binding.topBar.getPaddingTop());
        assertEquals(eightDp, activity.binding.topBar.getPaddingBottom());
        assertEquals(42, activity.binding.root.getPaddingBottom());
    }

    @Test
    public void withoutALocalAddressTheServiceWarnsAndStops() {
        // setWifiAddress is not called here, so the WifiManager has no address to offer.
        ServiceController<WebShareService> service = Robolectric.buildService(WebShareService.class).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(com.dravenex.hfiles.R.string.web_share_wifi_warning), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(Boolean.FALSE, WebShareService.serverRunningState.getValue());
        // The server field stays null, so no listener was opened.
        assertNull(service.get().server);
    }

    @Test
    public void refusesPathsOutsideTheRootAndMissingFiles() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File outside = new File(root.getParentFile(), "secret.txt");
        Files.writeString(outside.toPath(), "secret");
        String url = startServer();

        // "../secret.txt" under the root names the file created outside it; the service answers
        // 404 exactly as for the missing file below, so a client cannot tell the two apart.
        HttpURLConnection escape = open(url + "/download?path=" + path(new File(root, "../secret.txt")));
        assertEquals(404, escape.getResponseCode());
        HttpURLConnection missing = open(url + "/download?path=" + path(new File(root, "missing.txt")));
        assertEquals(404, missing.getResponseCode());
        // The body of an error response comes from getErrorStream, because
        // HttpURLConnection.getInputStream throws for status codes of 400 and above.
        assertEquals("File Not Found", read(missing.getErrorStream()));
        // A listing asked for outside the root shows the root instead.
        String listing = read(open(url + "/?path=" + path(root.getParentFile())).getInputStream());
        assertFalse(listing.contains("secret.txt"));
        // The listing names the root's path, showing the root is the folder that was served.
        assertTrue(listing.contains(root.getAbsolutePath()));
    }
}
