package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;

import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * A Material shape with the rectangle of its state left out, such as the gap that an outlined
 * field's floating label sits in.
 */
public final class xd0 extends MaterialShapeDrawable {
    public RectShapeState F2;

    public xd0(RectShapeState state) {
        super(state.shapeModel);
        F2 = state;
    }

    @Override
    public void draw(Canvas canvas) {
        if (F2.bounds.isEmpty()) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipRect(F2.bounds, Region.Op.DIFFERENCE);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
