/*
 * Runs an Apache FtpServer as a foreground service and publishes its lifecycle through the static
 * stateHolder, which other code observes. onStartCommand looks up the local address, sets
 * STARTING, holds the wake and Wi-Fi lock and posts the notification. It then hands building and
 * starting the server to a single-thread executor, whose outcome goes back to the main thread as
 * an ActionTask. onDestroy undoes those steps and queues the server's stop on the same executor,
 * so a stop never overtakes a start still in progress.
 */
package com.dravenex.hfiles.ftpserver;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dravenex.hfiles.R;

import org.apache.ftpserver.ConnectionConfigFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.FtpException;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ActionTask;
import unnamed.Checks;
import unnamed.DefaultFileSystem;
import unnamed.DrawableHelper;
import unnamed.FtpServerState;
import unnamed.MutableObservableValue;
import unnamed.NetworkUtils;
import unnamed.NotificationBuilder;
import unnamed.ReceiverRegistration;
import unnamed.ServiceActionReceiver;
import unnamed.ServiceHelper;
import unnamed.StoredValue;
import unnamed.UiUtils;
import unnamed.WakeWifiLock;

/**
 * Foreground service that runs an FTP server on the device's local address, sharing a folder
 * through VfsFile. It publishes its state in stateHolder, which the tile and the URL preference
 * follow. The server starts and stops on a thread of its own; the state changes on the main thread.
 */
public final class FtpServerService extends Service {
    // Settings, in the app's default shared preferences.
    public static final String KEY_PORT = "ftp_server_port";
    public static final String KEY_ANONYMOUS_LOGIN = "ftp_server_anonymous_login";
    public static final String KEY_USERNAME = "ftp_server_username";
    public static final String KEY_PASSWORD = "ftp_server_password";
    public static final String KEY_HOME_DIRECTORY = "ftp_server_home_directory";
    /**
     * Broadcast action of the notification's stop button; startForegroundNotification registers a
     * receiver for it and limits the pending intent to this package.
     */
    public static final String ACTION_STOP = "com.dravenex.hfiles.ftpserver.STOP";
    public static final String CHANNEL_ID = "ftp_server";

    /**
     * Static, so it outlives each service instance and can be observed while no service exists; it
     * starts at STOPPED and setState keeps it equal to state.
     */
    public static final MutableObservableValue stateHolder = new MutableObservableValue(FtpServerState.STOPPED);
    public FtpServerState state = FtpServerState.STOPPED;
    // first: this service, second: the registration of the receiver of the notification's stop action.
    public DrawableHelper notification;
    public WakeWifiLock wakeWifiLock;
    public FtpServer server;
    /**
     * One thread, so the start task and a later stop task run in the order they were submitted,
     * and network work stays off the main thread.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Brings the results of executor tasks back to the main thread, where state changes are made.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The port is stored as a string with 2121 as the default; a stored value that isn't an
     * integer makes parseInt throw NumberFormatException.
     */
    public static int getPort() {
        return Integer.parseInt(StoredValue.preferences().getString(KEY_PORT, "2121"));
    }

    public static String getUrl(String address) {
        return "ftp://" + address + ":" + getPort() + "/";
    }

    // The state is stored both on the service and in the shared holder.
    public final void setState(FtpServerState state) {
        this.state = state;
        stateHolder.setValue(state);
    }

    /**
     * Builds the server from the settings: one user, or anonymous logins, with write access to the
     * shared folder, which is primary external storage unless a folder is set.
     */
    public final FtpServer createServer(String address) throws FtpException {
        SharedPreferences preferences = StoredValue.preferences();
        // Anonymous login is the default when the setting was never written; then the user is
        // named anonymous with no password, and the stored name and password are ignored.
        boolean anonymous = preferences.getBoolean(KEY_ANONYMOUS_LOGIN, true);
        BaseUser user = new BaseUser();
        user.setName(anonymous ? "anonymous" : preferences.getString(KEY_USERNAME, ""));
        user.setPassword(anonymous ? null : preferences.getString(KEY_PASSWORD, ""));
        user.setHomeDirectory(preferences.getString(KEY_HOME_DIRECTORY,
                Environment.getExternalStorageDirectory().getPath()));
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
        userManager.save(user);
        ConnectionConfigFactory connectionConfig = new ConnectionConfigFactory();
        connectionConfig.setAnonymousLoginEnabled(anonymous);
        ListenerFactory listenerFactory = new ListenerFactory();
        // The listener binds to the given address, the same one shown in the URL, rather than to
        // every interface.
        listenerFactory.setServerAddress(address);
        listenerFactory.setPort(getPort());
        FtpServerFactory serverFactory = new FtpServerFactory();
        serverFactory.addListener("default", listenerFactory.createListener());
        serverFactory.setUserManager(userManager);
        serverFactory.setConnectionConfig(connectionConfig.createConnectionConfig());
        // Each login gets its own VfsFileSystemView, rooted at that user's home directory as
        // resolved by the default file system.
        serverFactory.setFileSystem(loggedIn -> new VfsFileSystemView(
                DefaultFileSystem.INSTANCE.getPath(loggedIn.getHomeDirectory()), loggedIn));
        return serverFactory.createServer();
    }

    /**
     * Posts the foreground notification with the URL and a stop action, whose broadcast a receiver
     * registered here handles.
     */
    public final void startForegroundNotification(String url) {
        // The receiver is registered before the notification is posted, so the stop button has a
        // handler as soon as it can be pressed.
        ServiceActionReceiver receiver = new ServiceActionReceiver(this);
        IntentFilter filter = new IntentFilter(ACTION_STOP);
        // From API 33 a receiver must declare whether it is exported; not exported means only this
        // app's broadcasts reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Keeps the service and the registration together so stopForegroundNotification can later
        // unregister the receiver and leave the foreground.
        this.notification = new DrawableHelper(this, new ReceiverRegistration(this, receiver));
        PendingIntent stop = PendingIntent.getBroadcast(this, 0,
                new Intent(ACTION_STOP).setPackage(getPackageName()), 201326592);
        // Creating a channel that already exists does not add a second one, so this can run at
        // every start.
        NotificationManagerCompat.from(this).createNotificationChannel(
                new NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                        .setName(getString(R.string.ftp_server_title))
                        .build());
        NotificationBuilder builder = new NotificationBuilder(this, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ftp_server_icon_24dp)
                .setContentTitle(getString(R.string.ftp_server_title))
                .setOngoing(true)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .setPriority(NotificationCompat.PRIORITY_LOW);
        // The URL is the notification text, so the address can be read without opening the app.
        builder.contentText = url;
        builder.addAction(R.drawable.stop_icon_white_24dp, getString(R.string.stop), stop);
        startForeground(1, builder.build());
    }

    /**
     * Needs a prior startForegroundNotification, or throwUninitialized is called; a second call
     * would unregister the same receiver twice, which Android rejects with
     * IllegalArgumentException.
     */
    public final void stopForegroundNotification() {
        DrawableHelper notification = this.notification;
        if (notification == null) {
            Checks.throwUninitialized("notification");
            throw null;
        }
        ReceiverRegistration registration = (ReceiverRegistration) notification.second;
        registration.context.unregisterReceiver(registration.receiver);
        ServiceHelper.stopForeground((Service) notification.first);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // One lock per service instance, held from a successful onStartCommand until onDestroy.
        this.wakeWifiLock = new WakeWifiLock("FtpServerService");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A repeated start while the server runs changes nothing.
        if (state != FtpServerState.STOPPED) {
            return 2;
        }
        // Without a local address there is nothing to bind to or show, so the service stops itself
        // and the state stays STOPPED.
        String address = NetworkUtils.getLocalIpAddress(this);
        if (address == null) {
            UiUtils.showMessage(this, getString(R.string.ftp_server_no_local_address), 0);
            stopSelf();
            return 2;
        }
        // STARTING is set before any work, so a second start command that arrives meanwhile is
        // ignored by the check above.
        setState(FtpServerState.STARTING);
        wakeWifiLock.setHeld(true);
        startForegroundNotification(getUrl(address));
        // Building and starting the server opens a socket, so this runs on the executor instead of
        // the main thread.
        executor.execute(() -> {
            try {
                FtpServer newServer = createServer(address);
                newServer.start();
                // server is written on the executor thread and read there again by the stop task,
                // which the single thread runs after this one.
                this.server = newServer;
                mainHandler.post(new ActionTask(this, FtpServerState.RUNNING, (byte) 14));
            } catch (Exception e) {
                // Any failure while building or starting, such as a port already in use, is passed
                // to the main thread with its exception.
                mainHandler.post(new ActionTask(this, e, (byte) 13));
            }
        });
        return 2;
    }

    @Override
    public final void onDestroy() {
        // A failed start has already torn everything down.
        if (state != FtpServerState.STOPPED) {
            // STOPPING is set at once, so observers react before the server has actually stopped.
            setState(FtpServerState.STOPPING);
            stopForegroundNotification();
            wakeWifiLock.setHeld(false);
            // Queued behind any start task still running, so a server that task started is seen
            // and stopped here; if the start failed, server is null and only the state is reset.
            executor.execute(() -> {
                if (server != null) {
                    server.stop();
                    server = null;
                }
                mainHandler.post(new ActionTask(this, FtpServerState.STOPPED, (byte) 14));
            });
        }
        // shutdown refuses new tasks but still runs the stop task queued above, so the server is
        // stopped even after the service is gone.
        executor.shutdown();
        super.onDestroy();
    }
}
