/*
 * A corner size proportional to the smaller side of the bounds, with equality by fraction.
 */
package unnamed;

import com.google.android.material.shape.CornerSize;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSize} that is relative to the smaller edge of the {@link RectF}. */
public final class RelativeCornerSize implements CornerSize {

	public final float fraction;

	public RelativeCornerSize(float fraction) {
		this.fraction = fraction;
	}

	@Override
	public final float getCornerSize(RectF bounds) {
		// Example: a 200 by 80 rect with fraction 0.25 gives 80 × 0.25 = 20.
		return Math.min(bounds.width(), bounds.height()) * fraction;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RelativeCornerSize)) {
			return false;
		}
		RelativeCornerSize that = (RelativeCornerSize) o;
		// Exact float comparison, so fractions that differ only by rounding are unequal.
		return fraction == that.fraction;
	}

	@Override
	public final int hashCode() {
		return Arrays.hashCode(new Object[] {fraction});
	}

	@Override
	public final String toString() {
		// Truncates to a whole percent: a fraction of 0.255 passes 25 together with "%".
		return StringJoins.appendPercent(new StringBuilder(), (int) (fraction * 100.0F), "%");
	}
}
