package unnamed;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Works on the drawables of the view it is given; kind 1 a progress bar's, whose bitmap tile,
 * such as one star of a rating bar, it keeps.
 */
public final class DrawableHelper {
    public final Object target;
    public final byte kind;
    public Object tileBitmap;

    public DrawableHelper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        ProgressBar bar = (ProgressBar) target;
        TypedArray a = bar.getContext().obtainStyledAttributes(attrs, new int[] {android.R.attr.progressDrawable}, defStyleAttr, 0);
        Drawable drawable = a.getDrawable(0);
        a.recycle();
        if (drawable instanceof LayerDrawable && ((LayerDrawable) drawable).getNumberOfLayers() > 0) {
            drawable = ((LayerDrawable) drawable).getDrawable(0);
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            tileBitmap = bitmap;
        }
    }
}
