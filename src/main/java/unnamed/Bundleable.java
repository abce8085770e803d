package unnamed;

import android.os.Bundle;

/**
 * A value that can be saved to a Bundle and rebuilt from it by its BundleMapper.
 */
public interface Bundleable {
    Bundle toBundle();
}
