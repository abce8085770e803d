package unnamed;

import android.view.animation.Interpolator;

/**
 * The curves of a drag's scroll beyond a list's edge: kind 1 ramps up over the drag's time
 * (t to the fifth), kind 2 caps the scroll by the overshoot, fast at first.
 */
public final class ScrollInterpolator implements Interpolator {
    public final byte kind;

    public ScrollInterpolator(byte kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float t) {
        if (kind == 1) {
            return t * t * t * t * t;
        }
        float u = t - 1.0f;
        return u * u * u * u * u + 1.0f;
    }
}
