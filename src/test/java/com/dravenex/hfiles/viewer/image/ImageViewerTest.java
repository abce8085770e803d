/*
 * Drives the image viewer end to end. Each test writes PNG files into a temporary folder, opens
 * one with the same VIEW intent the file list sends, then acts on the ImageViewerFragment's
 * toolbar menu, pager and dialogs. Loading, saving and dialog creation finish asynchronously, so
 * the helpers follow one pattern: perform an action, then let waitFor pump the main looper until
 * an observable condition holds. The images in the opened file's folder become the fragment's
 * pages. The tests read back paths, the toolbar title and the current page's view to check paging,
 * deletion and saved copies.
 */
package com.dravenex.hfiles.viewer.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;
import com.google.android.material.chip.Chip;
import com.google.android.material.snackbar.Snackbar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import coil.drawable.CrossfadeDrawable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import unnamed.FileItem2;
import unnamed.FileSystemProviders;
import unnamed.HFilesUtil;

/**
 * Native graphics mode makes Bitmap.compress and BitmapFactory write and read real encoded pixels.
 * The size, format and byte-length checks below depend on this.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageViewerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final Application context = RuntimeEnvironment.getApplication();

    // As the file list's test does, until the start installs the file systems.
    @Before
    public void installProviders() {
        // The emptiness check runs under the lock, so the providers are installed only once
        // however many tests run this setup.
        synchronized (FileSystemProviders.LOCK) {
            if (FileSystemProviders.INSTALLED.isEmpty()) {
                HFilesUtil.installFileSystemProviders();
            }
        }
    }

    /**
     * Polls the condition for up to 10 seconds of wall time. Each round advances the paused main
     * looper by 10 ms and sleeps 5 ms, so that background work can post its results back.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(5);
        }
    }

    /**
     * Fills a width-by-height ARGB_8888 bitmap with one opaque color and writes it as PNG. PNG is
     * lossless, so the quality argument of 100 has no effect. The same file is returned so callers
     * can chain on it.
     */
    static File writePng(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // The intent that the file list opens a file with.
    private ImageViewerFragment open(File file) {
        // The file URI is first turned into the app's path type. FileProvider then gives the
        // content URI that goes into the intent.
        FileItem2 path = HFilesUtil.uriToPath(android.net.Uri.fromFile(file));
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(FileProvider.getUri(path), "image/png");
        ResolveInfo viewer = context.getPackageManager().resolveActivity(intent, 0);
        // Fails early if the manifest routes image/png VIEW intents to any activity other than the
        // viewer.
        assertEquals(ImageViewerActivity.class.getName(), viewer.activityInfo.name);
        // setup runs create, start, resume and visible, so the fragment is attached and its pager
        // built before it is returned. The fragment is taken as the first one in the activity's
        // fragment manager.
        ActivityController<ImageViewerActivity> controller = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup();
        return (ImageViewerFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
    }

    private ImageView page(ImageViewerFragment fragment) {
        // The pager's first child is the RecyclerView that holds its pages. The current page's
        // view holder is looked up by adapter position.
        RecyclerView pages = (RecyclerView) fragment.viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(fragment.viewPager.getCurrentItem()).itemView.findViewById(R.id.photoView);
    }

    // The image that a page's view shows once it is loaded, behind the crossfade from the placeholder.
    private static Drawable shown(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Returns null while the view holds a placeholder or no crossfade yet, which is the state
        // that waitFor polls past.
        return drawable instanceof CrossfadeDrawable ? ((CrossfadeDrawable) drawable).getEnd() : null;
    }

    @Test
    public void opensAnImageAndPagesToTheNext() throws Exception {
        writePng(folder.newFile("a.png"), 40, 20);
        writePng(folder.newFile("b.png"), 30, 60);
        folder.newFile("notes.txt");
        ImageViewerFragment fragment = open(new File(folder.getRoot(), "a.png"));
        // notes.txt is not an image, so only a.png and b.png become pages.
        assertEquals(2, fragment.paths.size());
        assertEquals("a.png", fragment.toolbar.getTitle().toString());
        // a.png was written at 40 by 20, so an intrinsic width of 40 identifies it.
        waitFor(() -> shown(page(fragment)) != null);
        assertEquals(40, shown(page(fragment)).getIntrinsicWidth());

        // Jumps to the page without smooth scrolling. Idling the looper then lets the page change
        // update the title.
        fragment.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b.png", fragment.toolbar.getTitle().toString());
        waitFor(() -> page(fragment) != null && shown(page(fragment)) != null);
        // b.png was written at 30 by 60, so a height of 60 identifies the second image.
        assertEquals(60, shown(page(fragment)).getIntrinsicHeight());
    }

    @Test
    public void deletesAfterConfirming() throws Exception {
        File a = writePng(folder.newFile("a.png"), 10, 10);
        writePng(folder.newFile("b.png"), 10, 10);
        ImageViewerFragment fragment = open(a);
        // Delete only shows a confirmation dialog as a child fragment of the viewer. Nothing is
        // removed before its positive button is clicked.
        fragment.toolbar.getMenu().performIdentifierAction(R.id.action_delete, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's arguments survive a saved state, as the file's URI.
        ConfirmDeleteDialogFragment confirm = (ConfirmDeleteDialogFragment) fragment.getChildFragmentManager().getFragments().get(0);
        // writeParcelable records the class name, so readParcelable needs a class loader that can
        // find the Args class. The file must come back equal to the page's path.
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable((Parcelable) confirm.argsLazy.getValue(), 0);
        parcel.setDataPosition(0);
        assertEquals(fragment.paths.get(0), ((ConfirmDeleteDialogFragment.Args) parcel.readParcelable(getClass().getClassLoader())).file);
        // The file is still there while the dialog waits for confirmation.
        assertTrue(a.exists());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After confirming, the file is gone, the pager drops its page, and the title moves to
        // b.png, the only image left.
        assertFalse(a.exists());
        assertEquals(1, fragment.paths.size());
        assertEquals("b.png", fragment.toolbar.getTitle().toString());
    }

    @Test
    public void sharesAndShowsInfo() throws Exception {
        File a = writePng(folder.newFile("a.png"), 40, 20);
        ImageViewerFragment fragment = open(a);
        // Share starts a chooser that wraps an ACTION_SEND intent. The inner intent carries the
        // PNG type and the same content URI that FileProvider gives for the page's path.
        fragment.toolbar.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(context).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals(FileProvider.getUri(fragment.paths.get(0)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // Info opens a dialog whose message holds the file name and the pixel size, "40 × 20" for
        // this image.
        fragment.toolbar.getMenu().performIdentifierAction(R.id.action_info, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String info = ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message itself is the failure text, so a failing run shows what the dialog actually
        // said.
        assertTrue(info, info.contains("a.png") && info.contains("40 × 20"));
    }

    // Large with an extreme aspect ratio: drawn in tiles by the subsampling view.
    @Test
    public void showsALargeImageInTiles() throws Exception {
        // A 5000 by 1000 PNG is written and opened. Page 0 is the opened file, since it is the
        // folder's only image.
        File wide = writePng(folder.newFile("wide.png"), 5000, 1000);
        ImageViewerFragment fragment = open(wide);
        View page = ((RecyclerView) fragment.viewPager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        // The test waits for the tiling view to become visible, then expects the plain photo view
        // to be gone rather than merely hidden.
        waitFor(() -> page.findViewById(R.id.largeImageView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.photoView).getVisibility());
    }

    /**
     * With inJustDecodeBounds set, decodeFile returns no bitmap. It only fills outWidth, outHeight
     * and outMimeType from the file, which is all the save checks need.
     */
    private static BitmapFactory.Options bounds(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        return options;
    }

    // The dialog that a menu item of the viewer opens, at once or after its image is read.
    private static AlertDialog openFromMenu(ImageViewerFragment fragment, int itemId) throws InterruptedException {
        // The previous dialog is remembered so that one shown earlier in the same test is not
        // mistaken for the new one. The loop in refusesAResizeToZeroOrPastTheBounds opens the
        // resize dialog twice and relies on this.
        Dialog before = ShadowDialog.getLatestDialog();
        fragment.toolbar.getMenu().performIdentifierAction(itemId, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    // Saved beside the original, which stays, and shown as the next page.
    private static File savedCopy(ImageViewerFragment fragment, File original, String name) throws InterruptedException {
        // The saved copy is added to the pages, so the count goes from one to two. The title then
        // names the copy, not the original.
        waitFor(() -> fragment.paths.size() == 2);
        assertEquals(name, fragment.toolbar.getTitle().toString());
        assertTrue(original.exists());
        return new File(original.getParentFile(), name);
    }

    @Test
    public void convertsToWebp() throws Exception {
        File a = writePng(folder.newFile("a.png"), 40, 20);
        ImageViewerFragment fragment = open(a);
        // Checking the WebP chip changes only the format. The copy keeps the 40 by 20 size and
        // takes the .webp extension in place of .png.
        AlertDialog dialog = openFromMenu(fragment, R.id.action_convert);
        ((Chip) dialog.findViewById(R.id.chipConvertWebp)).setChecked(true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BitmapFactory.Options saved = bounds(savedCopy(fragment, a, "a.webp"));
        assertEquals("image/webp", saved.outMimeType);
        assertEquals(40, saved.outWidth);
        assertEquals(20, saved.outHeight);
    }

    @Test
    public void resizesToHalf() throws Exception {
        File a = writePng(folder.newFile("a.png"), 40, 20);
        ImageViewerFragment fragment = open(a);
        AlertDialog dialog = openFromMenu(fragment, R.id.action_resize);
        // The 50% chip halves both sides, so 40 by 20 becomes 20 by 10. The copy stays PNG and
        // gets _resized inserted before the extension.
        dialog.findViewById(R.id.chipResize50).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        BitmapFactory.Options saved = bounds(savedCopy(fragment, a, "a_resized.png"));
        assertEquals("image/png", saved.outMimeType);
        assertEquals(20, saved.outWidth);
        assertEquals(10, saved.outHeight);
    }

    @Test
    public void refusesAResizeToZeroOrPastTheBounds() throws Exception {
        File a = writePng(folder.newFile("a.png"), 40, 20);
        ImageViewerFragment fragment = open(a);
        // A width of 0 lies below the accepted range and 16385 lies past it. Both must produce the
        // same invalid-dimensions message.
        for (String width : new String[] {"0", "16385"}) {
            AlertDialog dialog = openFromMenu(fragment, R.id.action_resize);
            // Kept to the aspect, a width of 0 would be raised to 1.
            ((Checkable) dialog.findViewById(R.id.resizeKeepAspectSwitch)).setChecked(false);
            ((TextView) dialog.findViewById(R.id.resizeWidthEdit)).setText(width);
            // The error appears as a snackbar in the activity rather than in the dialog, so the
            // test looks for the snackbar's text view there.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            waitFor(() -> fragment.requireActivity().findViewById(R.id.snackbar_text) != null);
            TextView message = fragment.requireActivity().findViewById(R.id.snackbar_text);
            assertEquals(context.getString(R.string.image_resize_invalid_dimensions), message.getText().toString());
            // Taken away, so that the next message is found in its place.
            View bar = message;
            while (!(bar instanceof Snackbar.SnackbarLayout)) {
                bar = (View) bar.getParent();
            }
            ((ViewGroup) bar.getParent()).removeView(bar);
        }
        // Only a.png remains in the folder, so neither refused resize wrote a file.
        assertEquals(1, folder.getRoot().list().length);
    }

    @Test
    public void compressesToJpegWithASizeEstimate() throws Exception {
        File a = writePng(folder.newFile("a.png"), 40, 20);
        ImageViewerFragment fragment = open(a);
        // The dialog opens with the JPEG chip and 80% quality selected. It fills the estimate
        // asynchronously, so the test waits for non-empty text before saving.
        AlertDialog dialog = openFromMenu(fragment, R.id.action_compress);
        TextView estimate = dialog.findViewById(R.id.compressEstimateText);
        waitFor(() -> estimate.getText().length() > 0);
        assertTrue(((Chip) dialog.findViewById(R.id.chipCompressJpg)).isChecked());
        assertEquals("80%", ((TextView) dialog.findViewById(R.id.compressQualityValueText)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The copy's name takes _compressed and the .jpg extension in place of .png.
        File saved = savedCopy(fragment, a, "a_compressed.jpg");
        assertEquals("image/jpeg", bounds(saved).outMimeType);
        // The estimate encoded the image as the save did.
        String size = Formatter.formatFileSize(context, saved.length());
        // The saved length is formatted with the same Formatter call and context. If the estimate
        // contains this string, its byte count rounds to the saved file's.
        assertTrue(estimate.getText() + " / " + size, estimate.getText().toString().contains(size));
    }
}
