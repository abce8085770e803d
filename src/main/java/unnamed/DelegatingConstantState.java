package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The shared state of a MirroredDrawable: each new drawable mirrors a new one of the child state.
 */
public final class DelegatingConstantState extends Drawable.ConstantState {
    public final Drawable.ConstantState child;
    public final byte mode;

    public DelegatingConstantState(Drawable.ConstantState child, byte mode) {
        this.child = child;
        this.mode = mode;
    }

    @Override
    public Drawable newDrawable() {
        return new MirroredDrawable(child.newDrawable(), mode);
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        return new MirroredDrawable(child.newDrawable(resources), mode);
    }

    @Override
    public int getChangingConfigurations() {
        return child.getChangingConfigurations();
    }
}
