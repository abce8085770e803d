/*
 * Click handler that shows the popup of one of four DropDownView instances held in a mode dialog
 * fragment's binding, chosen by the byte given at construction.
 */
package unnamed;

import android.view.View;

import com.dravenex.hfiles.fileproperties.permission.SetModeDialogFragment;
import com.dravenex.hfiles.ui.DropDownView;

public final class DropDownClickListener implements View.OnClickListener {
    /**
     * 0, 1 and 2 pick the first three drop-downs; any other value picks the fourth.
     */
    public final byte which;
    public final SetModeDialogFragment fragment;

    public DropDownClickListener(SetModeDialogFragment fragment, byte which) {
        this.which = which;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        byte which = this.which;
        SetModeDialogFragment fragment = this.fragment;
        // Each case reads fragment.binding at click time, so a listener created before the binding
        // is set still works once it is set. A null binding goes to FileUtils.throwUninitialized
        // with the name binding.
        switch (which)
        {
            case 0:
                ModeDialogBinding binding = fragment.binding;
                if (binding == null)
                {
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                else
                    ((DropDownView) binding.firstDropDown).popup.show();
                break;
            case 1:
                binding = fragment.binding;
                if (binding == null)
                {
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                else
                    ((DropDownView) binding.secondDropDown).popup.show();
                break;
            case 2:
                binding = fragment.binding;
                if (binding == null)
                {
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                else
                    ((DropDownView) binding.thirdDropDown).popup.show();
                break;
            default:
                binding = fragment.binding;
                if (binding == null)
                {
                    FileUtils.throwUninitialized("binding");
                    throw null;
                }
                else
                    ((DropDownView) binding.fourthDropDown).popup.show();
                break;
        }
    }
}
