/*
 * Tests the app manager screen under Robolectric. install registers fake packages with the shadow
 * package manager, each backed by an APK file in a temporary folder. The test then starts
 * AppManagerActivity and polls the main looper until its list has loaded. It checks the listed
 * apps, then copies one app's APK through its menu. waitFor drives the looper clock and real time
 * together, so work that the activity hands to other threads can finish and post back.
 */
package com.dravenex.hfiles.appmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.AppInfo;
import unnamed.TaggedHandler;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each round moves the main looper's clock on by 10 ms and sleeps 5 ms, for at most 1000
     * rounds (about 10 s of looper time). The final assert fails the test on a timeout instead of
     * letting it go on.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The label is set through nonLocalizedLabel, so it is read as given, with no resources.
     * sourceDir points at the written file, so an app's size is its byte count: five bytes give
     * size 5 below.
     */
    private void install(String packageName, String label, String version, int flags, byte[] apk) throws Exception {
        File file = folder.newFile(packageName + ".apk");
        Files.write(file.toPath(), apk);
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = file.getPath();
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    // The list shows the installed apps, system ones left out; an app's menu copies its APK to
    // Downloads under its label and version.
    @Test
    public void listsTheAppsAndCopiesAnApk() throws Exception {
        byte[] apk = {'P', 'K', 3, 4, 42};
        install("org.example.demo", "Demo App", "1.2", 0, apk);
        install("org.example.system", "System App", "9", ApplicationInfo.FLAG_SYSTEM, new byte[] {1});
        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // Both installs must reach appList before apps is scanned, and the system app must then be
        // absent from apps.
        waitFor(() -> activity.appList.size() >= 2);
        AppInfo demo = null;
        for (AppInfo app : activity.apps) {
            assertTrue(app.name, !app.isSystemApp);
            if (app.packageName.equals("org.example.demo")) {
                demo = app;
            }
        }
        assertEquals("Demo App", demo.name);
        assertEquals(5, demo.size);

        // Menu item id 1 triggers the APK copy. The file name swaps the label's space for an
        // underscore and appends the version, so "Demo App" with "1.2" gives Demo_App_1.2.apk.
        new TaggedHandler(activity, demo, (byte) 0).onMenuItemClick(new RoboMenuItem(1));
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Demo_App_1.2.apk");
        // The copy finishes off the main thread, and its toast signals that the file is written,
        // so the bytes are read only after the toast appears.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertArrayEquals(apk, Files.readAllBytes(copy.toPath()));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Demo_App_1.2.apk"));
    }
}
