package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A child of a PersistentBarLayout: a bar when its gravity is top or bottom, shown by offset from 0
 * (hidden) to 1.
 */
public final class BarLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public float offset = 1;

    public BarLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, WeightedLayoutParams.LAYOUT_ATTRS);
        gravity = a.getInt(0, 0);
        a.recycle();
    }

    public BarLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }
}
