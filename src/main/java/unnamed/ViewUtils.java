package unnamed;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * Tooltips of a text field's icon buttons.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    // The button's own long-click listener, where it has one, takes the long click from the tooltip.
    public static void setIconTooltip(CheckableImageButton button, View.OnLongClickListener listener, CharSequence text) {
        HFilesUtil.setTooltip(button, text);
        if (listener != null) {
            button.setOnLongClickListener(listener);
        }
    }
}
