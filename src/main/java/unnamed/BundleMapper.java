package unnamed;

import android.os.Bundle;

/**
 * Rebuilds a Bundleable from the Bundle its toBundle wrote.
 */
public interface BundleMapper {
    Bundleable fromBundle(Bundle bundle);
}
