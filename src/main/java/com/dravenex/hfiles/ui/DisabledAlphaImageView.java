package com.dravenex.hfiles.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that fades when disabled, as the theme's disabled alpha says.
 */
public class DisabledAlphaImageView extends AppCompatImageView {
    private static final float DISABLED_ALPHA = 0.38f;

    public DisabledAlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        setImageAlpha(isEnabled() ? 0xFF : (int) (DISABLED_ALPHA * 0xFF));
    }
}
