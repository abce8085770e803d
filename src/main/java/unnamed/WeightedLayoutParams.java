/*
 * Margin layout params extended with gravity, weight and an expanded flag. Every constructor only
 * delegates to MarginLayoutParams, so these fields start at 0, 0.0 and false. LAYOUT_ATTRS lists
 * the layout_gravity attribute.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class WeightedLayoutParams extends ViewGroup.MarginLayoutParams {

    public static final int[] LAYOUT_ATTRS = { android.R.attr.layout_gravity };

    public int gravity;

    public float weight;

    public boolean expanded;

    public WeightedLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeightedLayoutParams(int width, int height) {
        super(width, height);
    }

    public WeightedLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }

    public WeightedLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
