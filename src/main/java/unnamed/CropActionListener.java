/*
 * Handles clicks on the crop screen's buttons, choosing the behaviour by the action code fixed at
 * construction: 0 closes the activity, 1 rotates the loaded bitmap, 2 resets the overlay's crop
 * rectangle, and any other code crops and saves. Rotation replaces the activity's bitmap field, so
 * a later save works on the rotated image. The save path turns the overlay's normalized rectangle
 * into pixel bounds, shows progress, disables the save button and hands the work to a task
 * launched on the activity's lifecycle scope.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dravenex.hfiles.viewer.image.CropOverlayView;
import com.dravenex.hfiles.viewer.image.ImageCropActivity;

public final class CropActionListener implements View.OnClickListener {
    public final byte action; public final ImageCropActivity activity;
    public CropActionListener(ImageCropActivity imageCropActivity, byte action) { this.action = action; this.activity = imageCropActivity; }
    @Override
    public final void onClick(View view) {
        byte action = this.action; ImageCropActivity imageCropActivity = this.activity;
        switch (action) {
            case 0:
                imageCropActivity.finish();
                return;
            case 1:
                Bitmap bitmap = imageCropActivity.bitmap;
                if (bitmap != null) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(90.0f);
                    // Rotating by 90 degrees swaps width and height, and the true flag turns on
                    // filtering for the transformed pixels.
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    // createBitmap may return the source itself; only recycle a replaced bitmap
                    if (rotated != bitmap) { bitmap.recycle(); }
                    imageCropActivity.bitmap = rotated;
                    imageCropActivity.showBitmap(rotated);
                    return;
                }
                return;
            case 2:
                ImageCropBinding binding = imageCropActivity.binding; if (binding == null) { FileUtils.throwUninitializedProperty("binding"); throw null; }
                ((CropOverlayView) binding.cropOverlay).resetCropRect();
                return;
            default:
                // Saving needs both a file item and a loaded bitmap, and if either is missing the
                // click does nothing.
                FileItem2 fileItem = imageCropActivity.fileItem; if (fileItem == null) return;
                Bitmap source = imageCropActivity.bitmap; if (source == null) return;
                ImageCropBinding overlayBinding = imageCropActivity.binding; if (overlayBinding == null) { FileUtils.throwUninitializedProperty("binding"); throw null; }
                RectF normalizedCropRect = ((CropOverlayView) overlayBinding.cropOverlay).getNormalizedCropRect();
                // Each bound is scaled from the 0 to 1 range to pixels and then clamped so that
                // the rectangle stays inside the bitmap and is at least one pixel. For example,
                // with a width of 1000, a left of 0.25 gives 250, and a width fraction of 0.9
                // gives 900, which is limited to 1000 - 250 = 750.
                int left = HFilesUtil.clampInt(FloatUtils.roundToInt(normalizedCropRect.left * source.getWidth()), 0, source.getWidth() - 1);
                int top = HFilesUtil.clampInt(FloatUtils.roundToInt(normalizedCropRect.top * source.getHeight()), 0, source.getHeight() - 1);
                int width = HFilesUtil.clampInt(FloatUtils.roundToInt(normalizedCropRect.width() * source.getWidth()), 1, source.getWidth() - left);
                int height = HFilesUtil.clampInt(FloatUtils.roundToInt(normalizedCropRect.height() * source.getHeight()), 1, source.getHeight() - top);
                ImageCropBinding switchBinding = imageCropActivity.binding; if (switchBinding == null) { FileUtils.throwUninitializedProperty("binding"); throw null; }
                boolean saveCopy = ((SwitchMaterial) switchBinding.saveCopySwitch).isChecked();
                ImageCropBinding progressBinding = imageCropActivity.binding; if (progressBinding == null) { FileUtils.throwUninitializedProperty("binding"); throw null; }
                ((ProgressBar) progressBinding.progressBar).setVisibility(0);
                ImageCropBinding buttonBinding = imageCropActivity.binding; if (buttonBinding == null) { FileUtils.throwUninitializedProperty("binding"); throw null; }
                ((MaterialButton) buttonBinding.saveButton).setEnabled(false);
                // The task receives the pixel bounds, the file item, the source bitmap, the
                // activity and the save-copy switch state, all read at the moment of the click.
                CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(imageCropActivity), null, new CropSaveTask(left, top, width, height, null, fileItem, source, imageCropActivity, saveCopy), 3);
                return;
        }
    }
}
