/*
 * Exposes the i2 float of a FocusRingDrawable as a property named "interpolation", so property
 * animators can read and write it.
 */
package unnamed;

import android.util.FloatProperty;

import com.google.android.material.focus.FocusRingDrawable;

/**
 * A {@link FloatProperty} for the {@code interpolation} property.
 */
public final class InterpolationProperty extends FloatProperty {
	public InterpolationProperty() {
		super("interpolation");
	}

	@Override
	public final Object get(Object object) {
		return ((FocusRingDrawable) object).i2;
	}

	@Override
	public final void setValue(Object object, float value) {
		FocusRingDrawable focusRingDrawable = (FocusRingDrawable) object;
		focusRingDrawable.i2 = value;
		// Invalidating makes the drawable redraw with the new value straight away.
		focusRingDrawable.invalidateSelf();
	}
}
