/*
 * Drawable constant state that adds a bounds rectangle to the shape state in zc2. newDrawable
 * builds an xd0 for this state, sets its F2 to this state and invalidates it so it redraws.
 */
package unnamed;

import com.google.android.material.shape.ShapeAppearanceModel;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectShapeState extends zc2 {
    
    public final RectF bounds;

	public RectShapeState(RectShapeState shapeState) {
		super(shapeState);
		// The copy shares the same RectF object, so a change made through one state is seen by
		// both.
		this.bounds = shapeState.bounds;
	}

	@Override
	public final Drawable newDrawable() {
		xd0 drawable = new xd0(this);
		drawable.F2 = this;
		drawable.invalidateSelf();
		return drawable;
	}
	
	public RectShapeState(ShapeAppearanceModel shapeModel, RectF bounds) {
		super(shapeModel);
		this.bounds = bounds;
	}
}
