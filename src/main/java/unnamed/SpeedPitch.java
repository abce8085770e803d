/*
 * Holds a playback speed and pitch that must both be positive, and writes both into a Bundle as
 * floats.
 */
package unnamed;

import android.os.Bundle;

/**
 * Playback speed and pitch, as media3 keeps them in a Bundle.
 */
public final class SpeedPitch implements BundleStorable {
    /**
     * Base-36 strings of 0 and 1, so the keys are "0" and "1".
     */
    public static final String KEY_SPEED = Integer.toString(0, Character.MAX_RADIX);
    public static final String KEY_PITCH = Integer.toString(1, Character.MAX_RADIX);
    public final float speed;
    public final float pitch;

    public SpeedPitch(float speed, float pitch) {
        // Zero, negative and NaN values all fail this check.
        ParcelUtils.checkArgument(speed > 0.0F && pitch > 0.0F);
        this.speed = speed;
        this.pitch = pitch;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putFloat(KEY_SPEED, speed);
        bundle.putFloat(KEY_PITCH, pitch);
        return bundle;
    }
}
