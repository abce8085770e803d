/*
 * Drives an ImageView's image matrix from touch gestures by combining three matrices. baseMatrix
 * fits the drawable to the view, transformMatrix holds the user's zoom and pan, and drawMatrix is
 * their product handed to the view. Every gesture edits transformMatrix and then calls
 * applyMatrix, which clamps it and rebuilds drawMatrix. A layout change calls update, which refits
 * the image and discards the user's transform. A fling starts a FlingRunnable's scroller and posts
 * the runnable to the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom, pan and fling of an ImageView: the image is fitted to the view, and transformMatrix adds
 * the user's scale and translation on top, kept within the image's bounds.
 */
public final class TransformableView extends GestureDetector.SimpleOnGestureListener
        implements View.OnTouchListener, ScaleGestureDetector.OnScaleGestureListener {
    public static final float MAX_SCALE = 3f;
    public final ImageView hostView;
    public final Matrix baseMatrix = new Matrix();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final GestureDetector gestureDetector;
    public final ScaleGestureDetector scaleDetector;
    public FlingRunnable flingRunnable;

    public TransformableView(ImageView hostView) {
        this.hostView = hostView;
        Context context = hostView.getContext();
        gestureDetector = new GestureDetector(context, this);
        scaleDetector = new ScaleGestureDetector(context, this);
        // The MATRIX scale type makes the view draw through setImageMatrix instead of fitting the
        // image itself.
        hostView.setScaleType(ImageView.ScaleType.MATRIX);
        hostView.setOnTouchListener(this);
        hostView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> update());
    }

    // Fits the drawable to the view and drops the user's transform.
    public void update() {
        Drawable drawable = hostView.getDrawable();
        transformMatrix.reset();
        baseMatrix.reset();
        // With no drawable, or before the first layout, baseMatrix stays the identity.
        if (drawable != null && hostView.getWidth() > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, hostView.getWidth(), hostView.getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    public float getScale() {
        float[] values = new float[9];
        transformMatrix.getValues(values);
        // Reads only the X scale. Every postScale here uses equal factors, so it stands for both
        // axes, and 1 means plain fitted.
        return values[Matrix.MSCALE_X];
    }

    public RectF getDisplayRect() {
        Drawable drawable = hostView.getDrawable();
        // Assumes a drawable is set; both callers check for null first.
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        return rect;
    }

    // Keeps the image over the view: centered where it is smaller, edge to edge where larger.
    public void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(transformMatrix);
        if (hostView.getDrawable() != null) {
            RectF rect = getDisplayRect();
            // Example with a view 1000 wide: an image 600 wide at left 100 gets dx 100 and is
            // centred. An image 1500 wide at left 50 gets dx -50 to pin its left edge. One at
            // right 900 gets dx 100 to close the gap on the right.
            float dx = rect.width() <= hostView.getWidth() ? (hostView.getWidth() - rect.width()) / 2 - rect.left
                    : rect.left > 0 ? -rect.left : Math.max(0, hostView.getWidth() - rect.right);
            float dy = rect.height() <= hostView.getHeight() ? (hostView.getHeight() - rect.height()) / 2 - rect.top
                    : rect.top > 0 ? -rect.top : Math.max(0, hostView.getHeight() - rect.bottom);
            // The correction goes into transformMatrix, so the next gesture starts from the
            // clamped position.
            transformMatrix.postTranslate(dx, dy);
            // drawMatrix was built before the correction, so it is rebuilt.
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(transformMatrix);
        }
        hostView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // A new touch stops a running fling so the finger takes over.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && flingRunnable != null) {
            flingRunnable.scroller.forceFinished(true);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A zoomed image keeps the drag from a pager around it.
        view.getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        // Consumes every event so both detectors see the whole gesture sequence.
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent first, MotionEvent event, float distanceX, float distanceY) {
        // Scroll distances are the old position minus the new one, so negating them moves the
        // image with the finger.
        transformMatrix.postTranslate(-distanceX, -distanceY);
        applyMatrix();
        return true;
    }

    @Override
    public boolean onFling(MotionEvent first, MotionEvent event, float velocityX, float velocityY) {
        if (hostView.getDrawable() == null) {
            return false;
        }
        RectF rect = getDisplayRect();
        // The scroller works in offsets: how far the image's left and top lie past the view's. For
        // an image 1500 wide in a 1000 view at left -200, startX is 200 and the maximum is 500.
        int startX = Math.round(-rect.left);
        int startY = Math.round(-rect.top);
        flingRunnable = new FlingRunnable(this, hostView.getContext());
        flingRunnable.lastX = startX;
        flingRunnable.lastY = startY;
        // Velocities are negated because offsets grow opposite to the finger's motion.
        flingRunnable.scroller.fling(startX, startY, Math.round(-velocityX), Math.round(-velocityY), 0,
                Math.max(0, Math.round(rect.width() - hostView.getWidth())), 0,
                Math.max(0, Math.round(rect.height() - hostView.getHeight())));
        hostView.post(flingRunnable);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        // Toggles the zoom. At scale 2 the factor is 0.5, back to fitted. At 1 the factor is 3,
        // about the tapped point.
        float scale = getScale() > 1f ? 1f / getScale() : MAX_SCALE;
        transformMatrix.postScale(scale, scale, event.getX(), event.getY());
        applyMatrix();
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Turns the clamped target into a factor. At scale 2.5 with a gesture factor of 1.5, the
        // target of 3.75 clamps to 3, so postScale gets 1.2.
        float scale = Math.max(1f, Math.min(MAX_SCALE, getScale() * detector.getScaleFactor())) / getScale();
        transformMatrix.postScale(scale, scale, detector.getFocusX(), detector.getFocusY());
        applyMatrix();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on delivering onScale.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }
}
