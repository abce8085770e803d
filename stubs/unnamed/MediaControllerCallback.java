package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/*
 * Stands in for androidx.media's MediaControllerCompat.Callback as MediaControllerCallbackStub
 * calls it: its posting of each binder call to the callback's thread, package-private there. The
 * codes are the ones that the stub sends.
 */
public class MediaControllerCallback extends MediaControllerCompat.Callback {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void dispatch(int what, Object value, Bundle data) {
        handler.post(() -> {
            switch (what) {
                case 1:
                    onSessionEvent((String) value, data);
                    break;
                case 2:
                    onPlaybackStateChanged((PlaybackStateCompat) value);
                    break;
                case 9:
                    onShuffleModeChanged((Integer) value);
                    break;
                case 11:
                    onCaptioningEnabledChanged((Boolean) value);
                    break;
                case 12:
                    onRepeatModeChanged((Integer) value);
                    break;
                case 13:
                    onSessionReady();
                    break;
            }
        });
    }
}
