// Stands in for Material's focus ring drawable, from releases whose resources Debian's aapt can't
// read: a ring around the bounds that grows in as i2, the interpolation, goes from 0 to 1.
package com.google.android.material.focus;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class FocusRingDrawable extends Drawable {
    public float i2;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FocusRingDrawable() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFF1A73E8);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float inset = paint.getStrokeWidth() * (2f - i2);
        bounds.inset(inset, inset);
        paint.setAlpha((int) (255 * i2));
        canvas.drawRoundRect(bounds, 8f, 8f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
