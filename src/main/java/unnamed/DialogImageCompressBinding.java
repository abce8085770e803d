/*
 * Holds the views of the image compress dialog that its listeners read, typed as plain View so
 * callers cast them to their widget types. The root, the JPEG chip, the format group and the
 * original-size text are taken by the constructor but not stored.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The views of dialog_image_compress that its listeners read; formatChip is the WebP chip.
 */
public final class DialogImageCompressBinding {
    public final View formatChip;
    public final View estimateText;
    public final View overwriteSwitch;
    public final View qualitySlider;
    public final View qualityValueText;

    /**
     * The parameters follow the layout's views in order; only five of them are kept.
     */
    public DialogImageCompressBinding(LinearLayout root, Chip chipCompressJpg, Chip chipCompressWebp,
            TextView compressEstimateText, ChipGroup compressFormatGroup, TextView compressOriginalInfo,
            SwitchMaterial compressOverwriteSwitch, AppCompatSeekBar compressQualitySlider,
            TextView compressQualityValueText) {
        formatChip = chipCompressWebp;
        estimateText = compressEstimateText;
        overwriteSwitch = compressOverwriteSwitch;
        qualitySlider = compressQualitySlider;
        qualityValueText = compressQualityValueText;
    }
}
