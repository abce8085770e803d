/*
 * Stand-in for ForegroundImageButton of the foregroundcompat library, which no registry serves: an
 * ImageButton that draws android:foreground over its image.
 */
package me.zhanghai.android.foregroundcompat;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ForegroundImageButton extends ImageButton {
    private final Drawable foregroundDrawable;

    public ForegroundImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.foreground });
        foregroundDrawable = a.getDrawable(0);
        a.recycle();
        if (foregroundDrawable != null) {
            foregroundDrawable.setCallback(this);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (foregroundDrawable != null && foregroundDrawable.isStateful()) {
            foregroundDrawable.setState(getDrawableState());
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return super.verifyDrawable(who) || who == foregroundDrawable;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (foregroundDrawable != null) {
            foregroundDrawable.setBounds(0, 0, getWidth(), getHeight());
            foregroundDrawable.draw(canvas);
        }
    }
}
