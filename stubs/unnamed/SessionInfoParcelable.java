package unnamed;

import android.os.Binder;

/*
 * Stands in for media3's internal binder that carries a session's info to a media1 controller:
 * what TaskRunnable's role reads of it.
 */
public final class SessionInfoParcelable extends Binder {
    public final SessionInfo sessionInfo;

    public SessionInfoParcelable(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }
}
