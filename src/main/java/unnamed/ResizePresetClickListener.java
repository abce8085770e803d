/*
 * Fills the resize dialog's fields from a preset when its chip is clicked. For kinds 0 to 2,
 * onClick passes the original width and height and a fractional scale to
 * updateEditFieldsFromScale. For kinds 3 and 4, it passes a target pixel size to
 * updateEditFieldsFromRatio. kind must be 0 to 4, or the array lookup throws.
 */
package unnamed;

import android.view.View;

/**
 * A preset chip of the resize dialog: kinds 0 to 2 scale to 25, 50 and 75 percent, kinds 3 and 4 fit
 * the longer side to 1080 and 1920 pixels.
 */
public final class ResizePresetClickListener implements View.OnClickListener {
    /**
     * Indexed directly by kind.
     */
    private static final float[] SCALES = { 0.25f, 0.5f, 0.75f };
    /**
     * Indexed by kind - 3, so kind 3 reads 1080 and kind 4 reads 1920.
     */
    private static final int[] SIZES = { 1080, 1920 };

    public final ResizeState state;
    public final ResizeBinding binding;
    public final int width;
    public final int height;
    public final int kind;

    public ResizePresetClickListener(ResizeState state, ResizeBinding binding, int width, int height, int kind) {
        this.state = state;
        this.binding = binding;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    /**
     * The same listener, with the original sizes given before the state and binding.
     */
    public ResizePresetClickListener(int width, int height, ResizeState state, ResizeBinding binding, int kind) {
        this(state, binding, width, height, kind);
    }

    @Override
    public void onClick(View view) {
        // For example, kind 1 reads SCALES[1], 0.5, so a 4000 by 3000 image is offered at half
        // scale.
        if (kind < 3) {
            ImageActionCoroutine.Companion.updateEditFieldsFromScale(state, binding, width, height, SCALES[kind]);
        } else {
            ImageActionCoroutine.Companion.updateEditFieldsFromRatio(width, height, state, binding, SIZES[kind - 3]);
        }
    }
}
