package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

/**
 * The compress dialog's save button: saves the image in the chosen format and quality, as a copy
 * tagged "compressed" or over the original.
 */
public final class CompressSaveListener implements DialogInterface.OnClickListener {
    public final DialogImageCompressBinding binding;
    public final ImageViewerFragment fragment;
    public final Context context;
    public final FileItem2 path;

    // The save decodes the file anew; the dialog's bitmap is released when it closes.
    public CompressSaveListener(DialogImageCompressBinding binding, ImageViewerFragment fragment, Context context,
            FileItem2 path, Bitmap bitmap) {
        this.binding = binding;
        this.fragment = fragment;
        this.context = context;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // As the estimate reads them: progress 0 to 90 is quality 10 to 100, the WebP chip or JPEG.
        int quality = HFilesUtil.clampInt(((AppCompatSeekBar) binding.qualitySlider).getProgress() + 10, 10, 100);
        ImageFormat format = ((Chip) binding.formatChip).isChecked() ? ImageFormat.WEBP : ImageFormat.JPEG;
        boolean overwrite = ((SwitchMaterial) binding.overwriteSwitch).isChecked();
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(fragment.getViewLifecycleOwner()), null,
                new ImageEditSaveTask(fragment, context, path, new ConvertEdit(format, quality), "compressed", overwrite, null), 3);
    }
}
