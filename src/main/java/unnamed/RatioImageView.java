/*
 * Lets a ShapeableImageView keep a fixed width-to-height ratio. When the ratio is positive,
 * onMeasure derives one side from the other and clamps it to the view's minimum and maximum.
 * setRatio triggers a new layout only when the value actually changes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class RatioImageView extends ShapeableImageView
{
   /**
    * Width divided by height; zero or a negative value leaves measuring entirely to the
    * superclass.
    */
   public float ratio;
   
   public RatioImageView(final Context context, final AttributeSet set, final int i) {
      super(context, set, i);
   }
   
   public final float getRatio() {
      return this.ratio;
   }
   
   // With a positive ratio, the free dimension is derived from the exact one and clamped to the view's limits.
   @Override
   public final void onMeasure(int makeMeasureSpec, int makeMeasureSpec2) {
      if (this.ratio > 0.0f) {
         // 1073741824 is MeasureSpec.EXACTLY: for an exact width of 300 and a ratio of 1.5, the
         // height becomes 300 / 1.5 = 200, clamped between the minimum and maximum height.
         if (View.MeasureSpec.getMode(makeMeasureSpec) == 1073741824) {
            makeMeasureSpec2 = View.MeasureSpec.makeMeasureSpec(Utils.clamp(FloatUtils.roundToInt(View.MeasureSpec.getSize(makeMeasureSpec) / this.ratio), this.getMinimumHeight(), this.getMaxHeight()), 1073741824);
         }
         else {
            // Otherwise the width is built from the height spec's size whatever its mode; a height
            // of 200 with a ratio of 1.5 gives an exact width of 300.
            makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(Utils.clamp(FloatUtils.roundToInt(this.ratio * View.MeasureSpec.getSize(makeMeasureSpec2)), this.getMinimumWidth(), this.getMaxWidth()), 1073741824);
         }
      }
      super.onMeasure(makeMeasureSpec, makeMeasureSpec2);
   }
   
   public final void setRatio(final float ratio) {
      // Returning early on an equal value avoids a needless relayout and redraw.
      if (this.ratio == ratio) {
         return;
      }
      this.ratio = ratio;
      this.requestLayout();
      this.invalidate();
   }
}
