package unnamed;

import android.view.View;

/**
 * The views of dialog_image_resize that the save button reads; saveCopySwitch is the overwrite
 * switch.
 */
public class ResizeDialogBinding {
    public final View widthInput;
    public final View heightInput;
    public final View saveCopySwitch;

    public ResizeDialogBinding(View widthInput, View heightInput, View saveCopySwitch) {
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.saveCopySwitch = saveCopySwitch;
    }
}
