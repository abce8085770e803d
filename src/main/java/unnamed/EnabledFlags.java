/*
 * Immutable pair of flags that round-trips through a Bundle: toBundle writes a type marker of 0
 * and both booleans under short keys, and CREATOR rebuilds an instance from them.
 */
package unnamed;

import android.os.Bundle;

import java.util.Objects;

public final class EnabledFlags extends BaseBundleable {
    public final boolean enabled;
    public final boolean strict;
    public static final String FIELD_ENABLED;
    public static final String FIELD_STRICT;
    public static final BundleMapper CREATOR;

    static {
        int i = MathUtil.sdkVersion;
        // Keys are 1 and 2 written in base 36, giving the strings "1" and "2".
        FIELD_ENABLED = Integer.toString(1, 36);
        FIELD_STRICT = Integer.toString(2, 36);
        // When FIELD_ENABLED is missing or false, strict is ignored and the no-argument instance
        // is returned, so a bundle with strict true but enabled false reads back as both false.
        CREATOR = bundle -> bundle.getBoolean(FIELD_ENABLED, false)
                ? new EnabledFlags(bundle.getBoolean(FIELD_STRICT, false)) : new EnabledFlags();
    }

    @Override
    public final boolean isEmpty() {
        // Returns true exactly when enabled is set.
        return this.enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof EnabledFlags) {
            EnabledFlags flags = (EnabledFlags) obj;
            return this.strict == flags.strict && this.enabled == flags.enabled;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(Boolean.valueOf(this.enabled), Boolean.valueOf(this.strict));
    }

    @Override
    public final Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(BaseBundleable.FIELD_NAME, 0);
        bundle.putBoolean(FIELD_ENABLED, this.enabled);
        bundle.putBoolean(FIELD_STRICT, this.strict);
        return bundle;
    }

    public EnabledFlags(boolean z) {
        this.enabled = true;
        this.strict = z;
    }

    public EnabledFlags() {
        this.enabled = false;
        this.strict = false;
    }
}
