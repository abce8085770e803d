package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the resize dialog's aspect: an edit of one side (kind 0 the width, 1 the height) sets the
 * other in proportion, while the keep-aspect switch is on. size is the edited side's original
 * length, otherSize the other's.
 */
public final class ResizeTextWatcher implements TextWatcher {
    public final ResizeState state;
    public final ResizeBinding binding;
    public final int size;
    public final int otherSize;
    public final int kind;

    public ResizeTextWatcher(ResizeState state, ResizeBinding binding, int size, int otherSize, int kind) {
        this.state = state;
        this.binding = binding;
        this.size = size;
        this.otherSize = otherSize;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (state.updating || !binding.keepAspectSwitch.isChecked()) {
            return;
        }
        int value;
        try {
            value = Integer.parseInt(text.toString());
        } catch (NumberFormatException e) {
            return;
        }
        float scale = (float) value / size;
        int width = kind == 0 ? size : otherSize;
        int height = kind == 0 ? otherSize : size;
        ImageActionCoroutine.Companion.updateEditFieldsFromScale(state, binding, width, height, scale);
    }
}
