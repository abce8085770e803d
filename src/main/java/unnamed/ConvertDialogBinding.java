/*
 * Finds the convert dialog's format group and quality slider once, from the inflated root.
 */
package unnamed;

import android.view.View;

import com.dravenex.hfiles.R;

/**
 * The views of dialog_image_convert that the convert button reads.
 */
public final class ConvertDialogBinding {
    public final View root;
    public final View formatChips;
    public final View qualitySeekBar;

    /**
     * The lookups run only here; an id missing under root leaves its field null.
     */
    public ConvertDialogBinding(View root) {
        this.root = root;
        formatChips = root.findViewById(R.id.convertFormatGroup);
        qualitySeekBar = root.findViewById(R.id.convertQualitySlider);
    }
}
