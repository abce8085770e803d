package unnamed;

import android.os.Looper;

import androidx.media3.common.Format;

import java.util.Set;

/*
 * Stands in for media3's internal DRM session manager, which is not public there: what
 * ActionTask's role reads of it.
 */
public abstract class SessionManager {
    public int prepareCount;
    public Looper playbackLooper;
    public Set references;

    public abstract Object acquireSession(Looper looper, Object eventDispatcher, Format format, boolean shouldReleasePreacquired);
}
