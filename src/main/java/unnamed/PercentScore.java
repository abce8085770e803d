package unnamed;

import android.os.Bundle;

/**
 * A rating in percent (type 1), or none yet (-1), as media3 keeps it in a Bundle.
 */
public final class PercentScore implements BundleStorable {
    public static final String KEY_PERCENT = Integer.toString(1, Character.MAX_RADIX);
    public final float percent;

    public PercentScore() {
        this.percent = -1.0F;
    }

    public PercentScore(float percent) {
        ParcelUtils.checkArgument(percent >= 0.0F && percent <= 100.0F);
        this.percent = percent;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseBundleable.FIELD_NAME, 1);
        bundle.putFloat(KEY_PERCENT, percent);
        return bundle;
    }
}
