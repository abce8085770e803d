package unnamed;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

/**
 * A text field's icon button and the long-click listener set on it.
 */
public final class IconHolder {
    public CheckableImageButton iconButton;
    public View.OnLongClickListener iconListener;
}
