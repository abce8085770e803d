/*
 * Wraps another drawable's ConstantState so that each drawable it creates is a VectorWrapperImpl
 * holding a fresh VectorDrawable from the wrapped state. Theme and configuration queries are
 * passed to the wrapped state unchanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class WrappedConstantState
        extends Drawable.ConstantState {
    public final Drawable.ConstantState wrapped;

    public WrappedConstantState(Drawable.ConstantState drawable) {
        this.wrapped = drawable;
    }

    @Override
    public final boolean canApplyTheme() {
        return this.wrapped.canApplyTheme();
    }

    @Override
    public int getChangingConfigurations() {
        return wrapped.getChangingConfigurations();
    }

    @Override
    public final Drawable newDrawable() {
        VectorWrapper wrapper = new VectorWrapperImpl();
        // The cast throws ClassCastException if the wrapped state produces anything other than a
        // VectorDrawable.
        wrapper.vectorDrawable = (VectorDrawable) wrapped.newDrawable();
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources resources) {
        VectorWrapper wrapper = new VectorWrapperImpl();
        // The Resources, and the theme where given, are passed through so the inner drawable is
        // created with them.
        wrapper.vectorDrawable = (VectorDrawable) wrapped.newDrawable(resources);
        return wrapper;
    }

    @Override
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        VectorWrapper wrapper = new VectorWrapperImpl();
        wrapper.vectorDrawable = (VectorDrawable) wrapped.newDrawable(resources, theme);
        return wrapper;
    }
}
