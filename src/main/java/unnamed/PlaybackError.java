package unnamed;

import android.os.Bundle;

import androidx.media3.common.PlaybackException;

/**
 * media3's playback error, rebuilt from its Bundle.
 */
public class PlaybackError extends PlaybackException implements BundleStorable {
    public PlaybackError(Bundle bundle) {
        super(bundle);
    }
}
