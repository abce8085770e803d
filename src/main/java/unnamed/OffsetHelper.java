/*
 * Keeps a view's layout position and wanted offsets; applyOffsets moves the view to sit those
 * offsets from it.
 */
package unnamed;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Moves a view by offsets from where layout put it.
 */
public final class OffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int offsetTop;
    public int offsetLeft;

    public OffsetHelper(View view) {
        this.view = view;
    }

    public void applyOffsets() {
        // Subtracts the shift already applied, so repeated calls don't add up: layoutTop 100, top
        // 110 and offsetTop 30 move the view by 20.
        ViewCompat.offsetTopAndBottom(view, offsetTop - (view.getTop() - layoutTop));
        ViewCompat.offsetLeftAndRight(view, offsetLeft - (view.getLeft() - layoutLeft));
    }
}
