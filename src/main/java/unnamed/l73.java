package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ResourceManagerInternal;

/**
 * The app's hooks into AppCompat's drawable loading; it adds no drawables and no tints of its
 * own, so each drawable loads as its resource gives it.
 */
public final class l73 implements ResourceManagerInternal.ResourceManagerHooks {
    @Override
    public Drawable createDrawableFor(ResourceManagerInternal manager, Context context, int resId) {
        return null;
    }

    @Override
    public boolean tintDrawable(Context context, int resId, Drawable drawable) {
        return false;
    }

    @Override
    public ColorStateList getTintListForDrawableRes(Context context, int resId) {
        return null;
    }

    @Override
    public boolean tintDrawableUsingColorFilter(Context context, int resId, Drawable drawable) {
        return false;
    }

    @Override
    public PorterDuff.Mode getTintModeForDrawableRes(int resId) {
        return null;
    }
}
