package unnamed;

import android.os.Bundle;

/**
 * Rebuilds a media3 value from the Bundle that its toBundle wrote.
 */
public interface BundleCreator extends BundleMapper {
    @Override
    BundleStorable fromBundle(Bundle bundle);
}
