/*
 * Animates between two Matrix values by blending their nine entries one at a time with
 * StringFormatter.interpolate, and stores the current fraction in the shared holder.
 */
package unnamed;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public final class MatrixEvaluator implements TypeEvaluator {
	public final AnimatedMatrixHolder holder;
	public final float[] startValues;
	public final float[] endValues;
	public final Matrix result;

	public MatrixEvaluator(AnimatedMatrixHolder holder) {
		this.holder = holder;
		this.startValues = new float[9];
		this.endValues = new float[9];
		this.result = new Matrix();
	}

	/**
	 * endValues is overwritten with the blended entries, and the same result Matrix is returned on
	 * every call, so a caller that keeps a frame must copy it.
	 */
	@Override
	public final Object evaluate(float fraction, Object startValue, Object endValue) {
		Matrix start = (Matrix) startValue;
		Matrix end = (Matrix) endValue;
		this.holder.fraction = fraction;
		start.getValues(this.startValues);
		end.getValues(this.endValues);
		float[] endMatrix = this.endValues;
		float[] startMatrix = this.startValues;
		for (int i = 0; i < 9; i++) {
			endMatrix[i] = StringFormatter.interpolate(endMatrix[i], startMatrix[i], fraction, startMatrix[i]);
		}
		this.result.setValues(endMatrix);
		return this.result;
	}
}
