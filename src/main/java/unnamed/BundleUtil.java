package unnamed;

import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * androidx.media's bundle helper, under the name that the copied media code calls.
 */
public final class BundleUtil {
    private BundleUtil() {
    }

    public static void ensureClassLoader(Bundle bundle) {
        MediaSessionCompat.ensureClassLoader(bundle);
    }
}
