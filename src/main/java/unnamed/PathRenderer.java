/*
 * Base for indicator renderers that build a Path and use a Matrix and a PathMeasure bound to that
 * path. Subclasses supply reset and the track, mark and full drawing; label drawing does nothing
 * unless overridden.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

public abstract class PathRenderer {
    public final IndicatorSpec owner;
    public final Path path = new Path();
    public final Path clipPath = new Path();
    /**
     * Lengths reflect path as it was when the measure was bound, so edits to path need setPath
     * again before measuring.
     */
    public final PathMeasure pathMeasure = new PathMeasure(path, false);
    public final Matrix matrix;

    public PathRenderer(IndicatorSpec owner) {
        this.owner = owner;
        matrix = new Matrix();
    }

    public int getDefaultIndex() {
        return -1;
    }

    public int getWidth() {
        // Casts owner to CircularIndicatorSpec, so any other spec throws ClassCastException. A
        // size of 40 with an inset of 4 gives a width of 48.
        return ((CircularIndicatorSpec) owner).size + ((CircularIndicatorSpec) owner).inset * 2;
    }

    public abstract void reset();

    public void drawLabel(Canvas canvas, Paint labelPaint, int startPeriod, int maxLabelPeriod) {
    }

    public abstract void drawTrack(Canvas canvas, Paint activePaint, float top, float bottom, int index, int period, int trackIndex);

    public abstract void drawMark(Canvas canvas, Paint paint, IndicatorSegment mark, int index);

    public abstract void draw(Canvas canvas, Rect drawBounds, float scale, boolean mirror, boolean labelCount);

    public static float angleDegrees(float[] pos) {
        // Returns the angle of the vector (pos[0], pos[1]) in degrees, between -180 and 180. For
        // example, (0, 1) gives 90.
        return (float) Math.toDegrees(Math.atan2(pos[1], pos[0]));
    }
}
