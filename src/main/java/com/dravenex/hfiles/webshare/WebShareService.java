/*
 * Runs the web share server in a foreground service and publishes its state through two static
 * observable values, a running flag and a URL. onCreate creates the wake/Wi-Fi lock that
 * onStartCommand and stopServer both use, so it must run first. onStartCommand starts one server
 * per instance, holds the lock, publishes the URL and shows the notification; a repeated start
 * only refreshes the notification. stopServer undoes those steps on destroy and after a failed
 * start.
 */
package com.dravenex.hfiles.webshare;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dravenex.hfiles.R;

import java.net.ServerSocket;

import kotlin.jvm.internal.Reflection;

import unnamed.Checks;
import unnamed.ColorResolver;
import unnamed.FloatUtils;
import unnamed.MutableObservableValue;
import unnamed.NetworkUtils;
import unnamed.NotificationBuilder;
import unnamed.ServiceHelper;
import unnamed.SettingsStore;
import unnamed.ThemeSettings;
import unnamed.UiUtils;
import unnamed.WakeWifiLock;
import unnamed.WebShareNotifications;
import unnamed.WebShareServer;

public final class WebShareService extends Service {
    /**
     * Starts at false, the stopped state, alongside a null URL; stopServer and onStartCommand
     * write both.
     */
    public static final MutableObservableValue serverRunningState = new MutableObservableValue(Boolean.FALSE);
    public static final MutableObservableValue serverUrlState = new MutableObservableValue(null);
    public WebShareServer server;
    public WakeWifiLock wakeWifiLock;

    /**
     * Tapping the notification opens WebShareActivity and its stop action sends the broadcast
     * WebShareReceiver handles; each PendingIntent takes the hash of its target's Kotlin class as
     * request code. An empty url shows the generic running text.
     */
    public final void startForegroundNotification(String url) {
        Intent intent = new Intent(this, (Class<?>) WebShareActivity.class);
        intent.addFlags(872415232);
        PendingIntent activity = PendingIntent.getActivity(this,
                Reflection.getOrCreateKotlinClass(WebShareActivity.class).hashCode(), intent, 201326592);
        int stopRequestCode = WebShareReceiver.STOP_REQUEST_CODE;
        PendingIntent broadcast = PendingIntent.getBroadcast(this,
                Reflection.getOrCreateKotlinClass(WebShareReceiver.class).hashCode(),
                new Intent(this, (Class<?>) WebShareReceiver.class).setAction("com.dravenex.hfiles.webshare.STOP"),
                201326592);
        NotificationBuilder builder = WebShareNotifications.INSTANCE.createBuilder(this);
        int accentColor = ColorResolver.resolve(this, ((ThemeSettings) FloatUtils.readValue(SettingsStore.state)).accentColor);
        builder.color = accentColor;
        builder.contentText = NotificationBuilder.limitLength(url.length() == 0 ? getString(R.string.web_share_status_running) : url);
        builder.contentIntent = activity;
        builder.addAction(R.drawable.stop_icon_white_24dp, getString(R.string.stop), broadcast);
        Notification notification = builder.build();
        startForeground(2, notification);
    }

    /**
     * With no server it still releases the lock and resets the shared state, so it is safe to call
     * after a failed start.
     */
    public final void stopServer() {
        WakeWifiLock lock = this.wakeWifiLock;
        if (lock == null) {
            Checks.throwUninitialized("wakeWifiLock");
            lock = null;
        }
        lock.setHeld(false);
        WebShareServer runningServer = this.server;
        if (runningServer != null) {
            runningServer.running = false;
            try {
                ServerSocket serverSocket = runningServer.serverSocket;
                if (serverSocket != null) {
                    // A close failure is only logged; the socket reference and executor are
                    // cleared regardless.
                    serverSocket.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            runningServer.serverSocket = null;
            runningServer.executor.shutdownNow();
        }
        this.server = null;
        serverRunningState.setValue(Boolean.FALSE);
        serverUrlState.setValue(null);
        ServiceHelper.stopForeground(this);
    }

    @Override
    public final IBinder onBind(Intent i) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        this.wakeWifiLock = new WakeWifiLock("WebShareService");
    }

    @Override
    public final void onDestroy() {
        stopServer();
        super.onDestroy();
    }

    /**
     * Returns 2, START_NOT_STICKY, on every path, so the system does not recreate the service
     * after killing it.
     */
    @Override
    public final int onStartCommand(Intent i, int flags, int startId) {
        // Already running: only the notification is refreshed, with the current URL or an empty
        // string.
        if (this.server != null) {
            String currentUrl = (String) serverUrlState.getValue();
            startForegroundNotification(currentUrl != null ? currentUrl : "");
            return 2;
        }
        String ipAddress = NetworkUtils.getLocalIpAddress(this);
        // Without a local IP no URL can be built, so the service shows the warning and stops
        // itself.
        if (ipAddress == null) {
            String warning = getString(R.string.web_share_wifi_warning);
            UiUtils.showMessage(this, warning, 0);
            stopSelf();
            return 2;
        }
        try {
            WebShareServer newServer = new WebShareServer(this);
            int port = newServer.startServer();
            // Set only after startServer returns, so if it throws, stopServer finds no server to
            // shut down.
            this.server = newServer;
            WakeWifiLock lock = this.wakeWifiLock;
            if (lock == null) {
                Checks.throwUninitialized("wakeWifiLock");
                lock = null;
            }
            lock.setHeld(true);
            String serverUrl = "http://" + ipAddress + ":" + port;
            serverUrlState.setValue(serverUrl);
            serverRunningState.setValue(Boolean.TRUE);
            startForegroundNotification(serverUrl);
        } catch (Exception e) {
            e.printStackTrace();
            UiUtils.showMessage(this, "Error starting server: " + e.getMessage(), 0);
            // Undoes any partial start and clears the shared state before the service stops
            // itself.
            stopServer();
            stopSelf();
        }
        return 2;
    }
}
