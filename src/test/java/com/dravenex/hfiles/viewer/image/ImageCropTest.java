/*
 * Opens the image crop screen on PNG files and checks cropping, rotating, resetting, input that
 * isn't an image, and where a crop is saved. Each test writes an image with
 * ImageViewerTest.writePng into a temporary folder, passes it as a FileProvider URI in
 * EXTRA_STREAM, and waits for the progress bar to disappear so the image has loaded. Tests set the
 * overlay's crop rectangle in view coordinates taken from imageBounds, then read the pixel size
 * from the size text or decode the saved file's bounds.
 */
package com.dravenex.hfiles.viewer.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dravenex.hfiles.file.FileProvider;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;

// Real decoding, which tells an image from other data.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class ImageCropTest {
    /**
     * A fresh folder for each test, removed afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void installProviders() {
        // Providers are installed only when none are installed yet; the lock keeps two tests from
        // both installing them.
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
    }

    private static ImageCropActivity open(File image) throws InterruptedException {
        Intent intent = new Intent().putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUri(HFilesUtil.uriToPath(android.net.Uri.fromFile(image))));
        // visible() attaches the window so the views get laid out, which gives the overlay the
        // size its imageBounds depends on.
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().visible().get();
        // The image decodes off the main thread.
        ImageViewerTest.waitFor(() -> activity.binding.progressBar.getVisibility() == android.view.View.GONE);
        // Idling once more runs what was posted when loading finished.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void cropsARegionIntoACopy() throws Exception {
        File image = ImageViewerTest.writePng(folder.newFile("a.png"), 200, 100);
        ImageCropActivity activity = open(image);
        CropOverlayView overlay = (CropOverlayView) activity.binding.cropOverlay;
        RectF bounds = overlay.imageBounds;
        // A width above zero shows the image has been placed within the overlay.
        assertTrue(bounds.width() > 0);
        // The top left quarter of the image.
        overlay.cropRect.set(bounds.left, bounds.top, bounds.centerX(), bounds.centerY());
        // The overlay reports a change only when told to; the size text then reads 100 × 50, half
        // of 200 by 100 in each direction.
        overlay.notifyCropRectChanged();
        assertEquals("100 × 50", ((TextView) activity.binding.cropSizeText).getText().toString());
        activity.binding.saveButton.performClick();
        // A saved copy is named after the original with _cropped before the extension, in the same
        // folder.
        File copy = new File(folder.getRoot(), "a_cropped.png");
        ImageViewerTest.waitFor(activity::isFinishing);
        // With inJustDecodeBounds set, decoding reads only the size and builds no pixels.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(copy.getPath(), options);
        assertEquals(100, options.outWidth);
        assertEquals(50, options.outHeight);
        // The original keeps its 200 px width.
        assertEquals(200, BitmapFactory.decodeFile(image.getPath()).getWidth());
    }

    @Test
    public void rotatesAndResets() throws Exception {
        ImageCropActivity activity = open(ImageViewerTest.writePng(folder.newFile("a.png"), 200, 100));
        // Rotating turns the 200 by 100 bitmap a quarter turn, to 100 by 200.
        activity.binding.root.findViewById(com.dravenex.hfiles.R.id.rotateButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, activity.bitmap.getWidth());
        assertEquals(200, activity.bitmap.getHeight());
        CropOverlayView overlay = (CropOverlayView) activity.binding.cropOverlay;
        // The crop first covers the whole image, so the reset below visibly changes it.
        overlay.cropRect.set(overlay.imageBounds);
        activity.binding.root.findViewById(com.dravenex.hfiles.R.id.resetButton).performClick();
        // Reset leaves an 8% margin on each side.
        assertEquals(overlay.imageBounds.left + overlay.imageBounds.width() * 0.08f, overlay.cropRect.left, 0.01f);
        // 84 × 168 is 100 × 200 less 8% on each side: 100 × 0.84 = 84 and 200 × 0.84 = 168.
        assertEquals("84 × 168", ((TextView) activity.binding.cropSizeText).getText().toString());
    }

    @Test
    public void aFileThatIsNotAnImageClosesTheScreen() throws Exception {
        // A .png name with text inside, so only decoding can tell it isn't an image.
        File text = folder.newFile("notes.png");
        java.nio.file.Files.writeString(text.toPath(), "not an image");
        ImageCropActivity activity = open(text);
        // The screen finishes at once and shows the load failure toast.
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(com.dravenex.hfiles.R.string.image_edit_load_failed), ShadowToast.getTextOfLatestToast());
    }

    // Saved over the original, in a folder that is gone by then: the crop goes to Pictures/HFiles.
    @Test
    public void savesUnderPicturesWhereTheFolderCantBeWritten() throws Exception {
        File dir = folder.newFolder("gone");
        File image = ImageViewerTest.writePng(new File(dir, "a.png"), 80, 40);
        ImageCropActivity activity = open(image);
        ((SwitchMaterial) activity.binding.saveCopySwitch).setChecked(false);
        // Both deletes must succeed, so the folder is really gone before saving.
        assertTrue(image.delete() && dir.delete());
        activity.binding.saveButton.performClick();
        ImageViewerTest.waitFor(activity::isFinishing);
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "HFiles/a.png");
        assertTrue(saved.exists());
        // The toast names the saved file and the place it went.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved a.png in "));
    }
}
