/*
 * Draws a swatch whose fill color is set at runtime. The constructor loads a layered background
 * and keeps its first layer as the GradientDrawable to recolor; setColor then paints only that
 * layer.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.dravenex.hfiles.R;

public final class ColorSwatchView extends BaseView {

    public final GradientDrawable colorDrawable;

    public ColorSwatchView(Context context) {
        super(context);
        // The resource must be a LayerDrawable whose layer 0 is a GradientDrawable, or the casts
        // throw ClassCastException.
        LayerDrawable backgroundDrawable = (LayerDrawable) BitmapUtils.loadDrawable(getContext(), R.drawable.color_swatch_view_background);
        backgroundDrawable.getClass();
        Drawable layer = backgroundDrawable.getDrawable(0);
        layer.getClass();
        colorDrawable = (GradientDrawable) layer;
        setBackground(backgroundDrawable);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Size comes only from the suggested minimum, bounded by the parent's specs. resolveSize
        // uses the spec size under EXACTLY and caps the minimum at it under AT_MOST.
        setMeasuredDimension(View.resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                View.resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    public final void setColor(int i) {
        GradientDrawable gradientDrawable = colorDrawable;
        // mutate keeps the new color from reaching other drawables loaded from the same resource,
        // which share state by default.
        gradientDrawable.mutate();
        gradientDrawable.setColor(i);
    }
}
