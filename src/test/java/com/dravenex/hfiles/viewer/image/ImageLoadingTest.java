/*
 * Checks that the app's shared Coil image loader decodes an SVG file at its declared size, and
 * that it loads an installed app's icon both from an AppIconPackage and from its ApplicationInfo.
 * Every check goes through load, which enqueues a full-size request and then pumps the paused main
 * looper until the target receives a drawable. Requests therefore run one after another on the
 * Robolectric application context.
 */
package com.dravenex.hfiles.viewer.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Size;
import coil.target.Target;
import unnamed.AppIconPackage;

// Thumbnails through the image loader that the app's start builds (CoilInitializer).
@RunWith(RobolectricTestRunner.class)
public class ImageLoadingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Returns the first drawable passed to onSuccess. A failed load never sets the result, so it
     * ends in the timeout assertion instead of returning null.
     */
    private Drawable load(Object data) throws InterruptedException {
        // A one-element array lets the anonymous target store the result that the polling loop
        // below reads.
        Drawable[] result = new Drawable[1];
        Target target = new Target() {
            @Override
            public void onSuccess(Drawable drawable) {
                result[0] = drawable;
            }
        };
        // Full size: there is no view to take a size from.
        Coil.imageLoader(context).enqueue(new ImageRequest.Builder(context).data(data).target(target).size(Size.ORIGINAL).build());
        // Polls for up to 10 seconds of wall time. Each round advances the main looper by 10 ms so
        // that the loader's main-thread callbacks run, then sleeps 5 ms so that background
        // decoding can progress.
        long deadline = System.currentTimeMillis() + 10000;
        while (result[0] == null) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
        return result[0];
    }

    @Test
    public void svgAndAppIconLoadAsThumbnails() throws Exception {
        File svg = folder.newFile("shape.svg");
        Files.writeString(svg.toPath(), "<?xml version=\"1.0\"?>\n<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"40\" height=\"30\">"
                + "<rect width=\"40\" height=\"30\" fill=\"#ff0000\"/></svg>");
        Drawable drawable = load(svg);
        // Because the request asked for the original size, the drawable reports the svg element's
        // width and height attributes, 40 and 30.
        assertEquals(40, drawable.getIntrinsicWidth());
        assertEquals(30, drawable.getIntrinsicHeight());

        // An installed app, by its package name (recent files) and by its ApplicationInfo (app
        // manager), drawn at the icon size.
        PackageInfo app = new PackageInfo();
        // The app is registered with the shadow package manager so that lookups by name find it.
        // Its icon is a ColorDrawable, which on its own has no intrinsic width (it reports -1), so
        // the width is forced to 24.
        app.packageName = "com.example.other";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(context.getPackageManager()).installPackage(app);
        shadowOf(context.getPackageManager()).setApplicationIcon(app.packageName, new ColorDrawable(Color.BLUE) {
            @Override
            public int getIntrinsicWidth() {
                return 24;
            }
        });
        // Loaded by package name, the icon keeps its own intrinsic width of 24.
        assertEquals(24, load(new AppIconPackage(app.packageName)).getIntrinsicWidth());
        int size = context.getResources().getDimensionPixelSize(com.dravenex.hfiles.R.dimen.icon_size);
        // Loaded from the ApplicationInfo, the result's width equals the icon_size dimension
        // converted to pixels.
        assertEquals(size, load(app.applicationInfo).getIntrinsicWidth());
    }
}
