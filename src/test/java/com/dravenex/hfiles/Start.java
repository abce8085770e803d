package com.dravenex.hfiles;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.media3.session.MediaSessionService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import moe.shizuku.server.ShizukuServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the program under Robolectric (README): the launcher activity, or the activity, service or
 * receiver named by -Dcomponent, then prints the text on screen and saves target/screen.png.
 * -Dstorage=DIR stands a folder of this machine in for primary external storage; -Dstream=FILE hands
 * the component a file to open, as the file list does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String storage = System.getProperty("storage", "");
        if (!storage.isEmpty()) {
            ShadowEnvironment.setExternalStorageDirectory(Paths.get(storage).toAbsolutePath());
        }
        String name = System.getProperty("component", "");
        Intent intent = name.isEmpty()
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent().setClassName(context, name);
        String stream = System.getProperty("stream", "");
        if (!stream.isEmpty()) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(stream).getAbsoluteFile()));
        }
        // Android creates the manifest's content providers as the process starts; Robolectric
        // leaves that to its host.
        ProviderInfo[] providers = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers != null ? providers : new ProviderInfo[0]) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        // MediaStore, as the device's media scanner left it: the files of primary external storage.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.index(context.getContentResolver(), Environment.getExternalStorageDirectory());
        // The Shizuku app, where it runs, sends its binder to the app's provider as the process starts.
        ShizukuServer.start(context);
        // The media session service runs in this process: binds to it get its binder.
        Intent session = new Intent(MediaSessionService.SERVICE_INTERFACE).setPackage(context.getPackageName());
        for (ResolveInfo info : context.getPackageManager().queryIntentServices(session, 0)) {
            Service service = Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(Service.class))
                    .create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(context, info.serviceInfo.name), service.onBind(session));
        }
        Class<?> type = Class.forName(intent.getComponent().getClassName());
        Activity activity = null;
        if (Activity.class.isAssignableFrom(type)) {
            activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        } else if (Service.class.isAssignableFrom(type)) {
            Robolectric.buildService(type.asSubclass(Service.class), intent).create().startCommand(0, 1);
        } else {
            ((BroadcastReceiver) type.getDeclaredConstructor().newInstance()).onReceive(context, intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // A player's thread waits on the clock that the main looper moves on; a screen's list loads
        // off the main thread.
        for (int i = 0; i < (stream.isEmpty() ? 20 : 100); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        System.out.println("== " + type.getName());
        if (activity == null) {
            NotificationManager notifications = context.getSystemService(NotificationManager.class);
            for (StatusBarNotification posted : notifications.getActiveNotifications()) {
                Notification notification = posted.getNotification();
                System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
                System.out.println(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
            return;
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        printText(root);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }
}
