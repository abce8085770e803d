/*
 * Rating bar that loads its drawables through DrawableHelper and, when a tile bitmap exists, sets
 * its width to fit every star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.dravenex.hfiles.R;

public final class StarRatingBar extends RatingBar
{
	public final DrawableHelper drawableHelper;

	public StarRatingBar(Context context, AttributeSet attrs)
	{
		super(context, attrs, R.attr.ratingBarStyle);

		TintHelper.checkAppCompatTheme(this.getContext(), this);

		this.drawableHelper = new DrawableHelper(this, (byte)1);
		this.drawableHelper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
	}

	@Override
	public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		Bitmap bitmap = (Bitmap)this.drawableHelper.tileBitmap;

		if (bitmap != null)
		{
			// The desired width is the tile width times the star count; for example, a 24-pixel
			// tile with 5 stars asks for 120, which the width spec may then limit, while the
			// height is kept.
			int measuredWidth = View.resolveSizeAndState(bitmap.getWidth() * this.getNumStars(), widthMeasureSpec, 0);
			int measuredHeight = this.getMeasuredHeight();
			this.setMeasuredDimension(measuredWidth, measuredHeight);
		}
	}
}
