/*
 * Draws either prepared text or a bitmap onto a canvas with three fixed paints. The constructor
 * reads line spacing into e and d and sets a, b and c, later used as outline width, shadow radius
 * and shadow offset, to one density-scaled value. Before a is called, other code must set layouts
 * E and F, position G and H, padding I, colors s, u and v, edge type w, and bitmap k with rect J.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class kf4 {
    public int A;
    public int B;
    public int C;
    public int D;
    public StaticLayout E;
    public StaticLayout F;
    public int G;
    public int H;
    public int I;
    public Rect J;
    public CharSequence i;
    public Layout.Alignment j;
    public Bitmap k;
    public float l;
    public int m;
    public int n;
    public float o;
    public int p;
    public float q;
    public float r;
    public int s;
    public int t;
    public int u;
    public int v;
    public int w;
    public float x;
    public float y;
    public float z;
    public final float e;
    public final float d;
    public final float a;
    public final float b;
    public final float c;
    public final TextPaint f;
    public final Paint g;
    public final Paint h;

    public kf4(Context context) {
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        // Missing attributes default to 0 extra spacing and a multiplier of 1; the TypedArray is
        // recycled once both values are read.
        this.e = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, 0);
        this.d = typedArrayObtainStyledAttributes.getFloat(1, 1.0f);
        typedArrayObtainStyledAttributes.recycle();
        // 2 dp in pixels, rounded; for example, densityDpi 480 gives round(6.0) = 6.
        this.a = Math.round(context.getResources().getDisplayMetrics().densityDpi * 2.0f / 160.0f);
        this.b = this.a;
        this.c = this.b;
        TextPaint textPaint = new TextPaint();
        this.f = textPaint;
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        Paint paint = new Paint();
        this.g = paint;
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        Paint paint2 = new Paint();
        this.h = paint2;
        paint2.setAntiAlias(true);
        paint2.setFilterBitmap(true);
    }

    // Draws either the text layouts with the configured edge effect, or the bitmap.
    public void a(Canvas canvas, boolean drawText) {
        if (drawText) {
            StaticLayout staticLayout = this.E;
            Layout layout = this.F;
            // Text mode needs both layouts, and nothing is drawn if either is null.
            if (staticLayout == null || layout == null) {
                return;
            }
            int iSave = canvas.save();
            canvas.translate(this.G, this.H);
            int backgroundColor = this.u;
            if (Color.alpha(backgroundColor) > 0) {
                Paint paint = this.g;
                paint.setColor(backgroundColor);
                canvas.drawRect(-this.I, 0.0f, staticLayout.getWidth() + this.I, staticLayout.getHeight(), paint);
            }
            int edgeType = this.w;
            TextPaint textPaint = this.f;
            // Edge type 1 draws F stroked at width a in color v beneath E, which outlines the
            // text.
            if (edgeType == 1) {
                textPaint.setStrokeJoin(Paint.Join.ROUND);
                textPaint.setStrokeWidth(this.a);
                textPaint.setColor(this.v);
                textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                layout.draw(canvas);
            } else {
                float radius = this.b;
                // Type 2 sets a shadow of radius b offset by c in color v, which stays on the
                // paint while E is drawn.
                if (edgeType == 2) {
                    float offset = this.c;
                    textPaint.setShadowLayer(radius, offset, offset, this.v);
                } else if (edgeType == 3 || edgeType == 4) {
                    boolean raised = edgeType == 3;
                    int firstColor = raised ? -1 : this.v;
                    int secondColor = raised ? this.v : -1;
                    float halfOffset = radius / 2.0f;
                    textPaint.setColor(this.s);
                    textPaint.setStyle(Paint.Style.FILL);
                    float negativeOffset = -halfOffset;
                    textPaint.setShadowLayer(radius, negativeOffset, negativeOffset, firstColor);
                    layout.draw(canvas);
                    textPaint.setShadowLayer(radius, halfOffset, halfOffset, secondColor);
                }
            }
            // Color and FILL are set again here because type 1 left v and FILL_AND_STROKE on the
            // shared paint.
            textPaint.setColor(this.s);
            textPaint.setStyle(Paint.Style.FILL);
            staticLayout.draw(canvas);
            // Clearing the shadow keeps it off later draws with f, and restoreToCount undoes the
            // translation.
            textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            canvas.restoreToCount(iSave);
            return;
        }
        // Bitmap mode requires J and k to be non-null; the whole bitmap is scaled into J using the
        // filtering paint h.
        Rect rect = this.J;
        rect.getClass();
        Bitmap bitmap = this.k;
        bitmap.getClass();
        canvas.drawBitmap(bitmap, (Rect) null, rect, this.h);
    }
}
