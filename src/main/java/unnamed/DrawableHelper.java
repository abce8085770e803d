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
 * such as one star of a rating bar, it keeps. As a pair it holds first and second, such as a service
 * and the registration of its notification's receiver.
 */
public final class DrawableHelper {
    public final Object target;
    public final byte kind;
    public Object tileBitmap;
    public final Object first;
    public final Object second;

    public DrawableHelper(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
        this.first = null;
        this.second = null;
    }

    public DrawableHelper(Object first, Object second) {
        this.target = null;
        this.kind = 0;
        this.first = first;
        this.second = second;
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
