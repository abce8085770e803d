package com.dravenex.hfiles.viewer.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Looper;
import android.widget.TextView;

import com.dravenex.hfiles.file.FileProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;

@RunWith(RobolectricTestRunner.class)
public class ImageCropTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void installProviders() {
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
    }

    @Test
    public void cropsARegionIntoACopy() throws Exception {
        File image = ImageViewerTest.writePng(folder.newFile("a.png"), 200, 100);
        Intent intent = new Intent().putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUri(HFilesUtil.uriToPath(android.net.Uri.fromFile(image))));
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        CropOverlayView overlay = (CropOverlayView) activity.binding.cropOverlay;
        RectF bounds = overlay.imageBounds;
        assertTrue(bounds.width() > 0);
        // The top left quarter of the image.
        overlay.cropRect.set(bounds.left, bounds.top, bounds.centerX(), bounds.centerY());
        overlay.notifyCropRectChanged();
        assertEquals("100 × 50", ((TextView) activity.binding.cropSizeText).getText().toString());
        activity.binding.saveButton.performClick();
        File copy = new File(folder.getRoot(), "a_cropped.png");
        ImageViewerTest.waitFor(activity::isFinishing);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getPath(), options);
        assertEquals(100, options.outWidth);
        assertEquals(50, options.outHeight);
        assertEquals(200, BitmapFactory.decodeFile(image.getPath()).getWidth());
    }
}
