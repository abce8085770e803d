/*
 * Keeps the drawable given to appcompat's DrawableWrapper in a final field as well; a later
 * setWrappedDrawable call leaves that field unchanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

/**
 * Draws through the drawable it wraps.
 */
public class DelegatingDrawable extends DrawableWrapper {
    public final Drawable wrapped;

    public DelegatingDrawable(Drawable drawable) {
        super(drawable);
        wrapped = drawable;
    }
}
