package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * The shared state of a shape drawable: the shape it draws.
 */
public abstract class zc2 extends Drawable.ConstantState {
    public final ShapeAppearanceModel shapeModel;

    public zc2(zc2 state) {
        shapeModel = state.shapeModel;
    }

    public zc2(ShapeAppearanceModel shapeModel) {
        this.shapeModel = shapeModel;
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }
}
