/*
 * Forwards drawing, alpha, color filter, opacity and intrinsic size to the VectorDrawable in
 * vectorDrawable. That field must be set before any of these calls are made.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

/**
 * Draws through the platform VectorDrawable it holds.
 */
public abstract class VectorWrapper extends Drawable {
    public VectorDrawable vectorDrawable;

    @Override
    public void draw(Canvas canvas) {
        // Bounds are copied on every draw, so a resize of the wrapper reaches the wrapped
        // drawable.
        vectorDrawable.setBounds(getBounds());
        vectorDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        vectorDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        vectorDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return vectorDrawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return vectorDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return vectorDrawable.getIntrinsicHeight();
    }
}
