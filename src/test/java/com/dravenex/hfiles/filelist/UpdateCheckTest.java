/*
 * Runs the app's update check end to end against an HTTPS server on loopback. startServer has
 * keytool make a self-signed key pair for updates.example. It installs an SSL context that both
 * presents and trusts that pair as the default for HttpsURLConnection, and serves a README and one
 * APK under /downloads/. It also starts a CONNECT proxy whose port goes into the https.proxyPort
 * property, and tunnel joins each proxied client to the server. The test accepts the offered
 * release, waits for the download dialog to close, and checks the install intent and the bytes
 * saved in the cache.
 */
package com.dravenex.hfiles.filelist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dravenex.hfiles.R;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The update check against an HTTPS server on this machine with a certificate of its own for the
 * check's host: the JVM's HTTPS proxy setting points at a proxy of the test's, which tunnels that
 * host to the server.
 */
// The JDK's own TLS, which Robolectric's Conscrypt provider would break.
@ConscryptMode(ConscryptMode.Mode.OFF)
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    /**
     * Served as the 1.3.0 APK and compared byte for byte with the file the download writes.
     */
    private static final byte[] APK = "an APK's bytes".getBytes(StandardCharsets.UTF_8);
    /**
     * Static because startServer creates it once for the whole class and stopServer stops it;
     * tunnel reads its port.
     */
    private static HttpsServer server;
    private static ServerSocket proxy;

    @BeforeClass
    public static void startServer() throws Exception {
        // A fresh temp directory means keytool never meets an existing key store or alias.
        File keyStoreFile = Files.createTempDirectory("update").resolve("server.p12").toFile();
        // Runs the JDK's own keytool; CN and the DNS subject alternative name are both
        // updates.example, the host the client verifies, valid for two days.
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-keyalg", "RSA", "-alias", "server", "-dname", "CN=updates.example", "-ext",
                "SAN=dns:updates.example", "-validity", "2", "-storetype", "PKCS12", "-keystore",
                keyStoreFile.getPath(), "-storepass", "password").inheritIO().start();
        // A non-zero exit means there is no key store, so the class fails before any server
        // starts.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream input = new FileInputStream(keyStoreFile)) {
            keyStore.load(input, "password".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, "password".toCharArray());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Trusting the same key store lets the client side accept the self-signed server
        // certificate.
        trust.init(keyStore);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
        // Process-wide: every HttpsURLConnection created later that does not set its own factory
        // uses this context.
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        // Port 0 picks a free loopback port, read back through getAddress; backlog 0 leaves the
        // queue size to the system.
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // The README lists an older release below a newer one; the newer one is offered.
        server.createContext("/downloads/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // A path ending in README.md gets the release list, the 1.3.0 APK path gets APK, and
            // anything else gets null.
            byte[] body = path.endsWith("README.md")
                    ? "Downloads:\n- HFiles-v1.3.0.apk\n- HFiles-v1.2.1.apk\n".getBytes(StandardCharsets.UTF_8)
                    : path.endsWith("HFiles-v1.3.0.apk") ? APK : null;
            // A length of -1 tells HttpServer there is no body, so a 404 sends headers only.
            exchange.sendResponseHeaders(body != null ? 200 : 404, body != null ? body.length : -1);
            try (OutputStream output = exchange.getResponseBody()) {
                if (body != null) {
                    output.write(body);
                }
            }
        });
        server.start();
        proxy = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            while (true) {
                try {
                    // accept throws once stopServer closes the socket, and that is the only way
                    // this loop ends.
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        // As a daemon, the acceptor cannot keep the JVM alive.
        acceptor.setDaemon(true);
        acceptor.start();
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
    }

    @AfterClass
    public static void stopServer() throws IOException {
        // Moves the setting off the proxy's port before the proxy closes.
        System.setProperty("https.proxyPort", "9");
        proxy.close();
        // Delay 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    // Answers a CONNECT to the check's host with a tunnel to the server.
    private static void tunnel(Socket client) {
        // Both sockets close however the method leaves, which also makes the copying thread's read
        // fail and end.
        try (Socket clientSocket = client;
                Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream input = clientSocket.getInputStream();
            StringBuilder head = new StringBuilder();
            // Reads the request head one byte at a time up to the blank line, so none of the TLS
            // bytes that follow are consumed here.
            while (!head.toString().endsWith("\r\n\r\n")) {
                head.append((char) input.read());
            }
            // Any request other than a CONNECT to updates.example:443 is closed without a reply.
            if (!head.toString().startsWith("CONNECT updates.example:443 ")) {
                return;
            }
            clientSocket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                    .getBytes(StandardCharsets.US_ASCII));
            // Server-to-client copying needs its own thread because both directions must flow at
            // once during the TLS exchange.
            Thread back = new Thread(() -> {
                try {
                    upstream.getInputStream().transferTo(clientSocket.getOutputStream());
                } catch (IOException e) {
                    // The client closed the tunnel.
                }
            });
            back.start();
            // Returns when the client stops sending; leaving the try then closes both sockets.
            input.transferTo(upstream.getOutputStream());
        } catch (IOException e) {
            // Either side closed the tunnel.
        }
    }

    @Test
    public void downloadsTheNewReleaseAndHandsItToTheInstaller() {
        // setup runs the activity's lifecycle, which starts the update check.
        FileListActivity activity = Robolectric.buildActivity(FileListActivity.class).setup().get();
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Waits until the latest dialog is a showing AlertDialog, which is the offer.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // The README lists 1.3.0 above 1.2.1, and the newer 1.3.0 is the one the message must
        // name.
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("1.3.0"));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, so the download dialog exists before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog download = ShadowDialog.getLatestDialog();
        // When the download dialog closes, its title must hold the completion string.
        waitFor(() -> !download.isShowing());
        TextView title = download.findViewById(R.id.titleText);
        assertEquals(activity.getString(R.string.update_download_complete), title.getText().toString());
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved in the cache directory under its release file name.
        assertArrayEquals(APK, readAll(new File(activity.getCacheDir(), "HFiles-v1.3.0.apk")));
    }

    private static byte[] readAll(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (java.io.IOException e) {
            // Turns an I/O error into a test failure.
            throw new AssertionError(e);
        }
    }

    // The check and the download post to the main thread from threads of their own.
    private static void waitFor(BooleanSupplier condition) {
        // At most 500 passes of 20 ms, about ten seconds, idling the main looper each pass so
        // posted results run; the final assert reports a timeout.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
