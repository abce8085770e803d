/*
 * Stands in for PhotoView, the zoomable image view library that no registry here serves: an
 * ImageView whose zoom, pan and fling the app's TransformableView does.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.TransformableView;

public class PhotoView extends AppCompatImageView {
    public final TransformableView attacher;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attacher = new TransformableView(this);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The super constructor sets a drawable before the attacher exists.
        if (attacher != null) {
            attacher.update();
        }
    }
}
