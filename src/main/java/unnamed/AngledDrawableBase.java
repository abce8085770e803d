package unnamed;

import android.graphics.drawable.Drawable;

public abstract class AngledDrawableBase extends Drawable {

    public static final int DEFAULT_FLAGS;

    /**
     * Cosine of 45 degrees, which is also sine of 45 degrees.
     */
    public static final double COS_45_DEGREES;

    static {
        DEFAULT_FLAGS = 0;
        // About 0.7071; computed once when the class loads.
        COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
    }
}
