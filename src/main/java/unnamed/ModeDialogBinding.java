package unnamed;

import android.view.View;

import com.dravenex.hfiles.ui.DropDownView;

/**
 * The set-mode dialog's drop-downs: the owner's, the group's and the others' permissions, then the
 * special bits.
 */
public final class ModeDialogBinding implements LayoutBinding {
    public final View root;
    public final DropDownView firstDropDown;
    public final DropDownView secondDropDown;
    public final DropDownView thirdDropDown;
    public final DropDownView fourthDropDown;

    public ModeDialogBinding(View root, DropDownView firstDropDown, DropDownView secondDropDown,
            DropDownView thirdDropDown, DropDownView fourthDropDown) {
        this.root = root;
        this.firstDropDown = firstDropDown;
        this.secondDropDown = secondDropDown;
        this.thirdDropDown = thirdDropDown;
        this.fourthDropDown = fourthDropDown;
    }
}
