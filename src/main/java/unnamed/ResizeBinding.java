/*
 * Holds the resize dialog's views. Its constructor sends the width field, the height field and the
 * overwrite switch up to ResizeDialogBinding, where they are exposed as plain View fields. This
 * class keeps typed references to the same views, together with the five preset chips, the
 * keep-aspect switch and the original-size text. Both sets of fields therefore point at the same
 * three views, and the typed ones expose text and checked state without casts.
 */
package unnamed;

import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of dialog_image_resize.
 */
public final class ResizeBinding extends ResizeDialogBinding {
    public final ScrollView root;
    public final Chip chip1080;
    public final Chip chip1920;
    public final Chip chip25;
    public final Chip chip50;
    public final Chip chip75;
    public final TextInputEditText heightEdit;
    public final SwitchMaterial keepAspectSwitch;
    /**
     * The text view for information about the original image.
     */
    public final TextView originalInfo;
    public final SwitchMaterial overwriteSwitch;
    public final TextInputEditText widthEdit;

    public ResizeBinding(ScrollView root, Chip chip1080, Chip chip1920, Chip chip25, Chip chip50, Chip chip75,
            TextInputEditText heightEdit, SwitchMaterial keepAspectSwitch, TextView originalInfo,
            SwitchMaterial overwriteSwitch, TextInputEditText widthEdit) {
        // The superclass takes the three views in the order width, height, overwrite, so swapping
        // them here would hand the wrong view to the code that reads the superclass fields.
        super(widthEdit, heightEdit, overwriteSwitch);
        this.root = root;
        this.chip1080 = chip1080;
        this.chip1920 = chip1920;
        this.chip25 = chip25;
        this.chip50 = chip50;
        this.chip75 = chip75;
        this.heightEdit = heightEdit;
        this.keepAspectSwitch = keepAspectSwitch;
        this.originalInfo = originalInfo;
        this.overwriteSwitch = overwriteSwitch;
        this.widthEdit = widthEdit;
    }
}
