package unnamed;

import android.media.session.MediaSession;

import java.util.Collection;

/*
 * Stands in for media3's internal media1 session of a session, which is not public there: what
 * ActionTask's role reads of it.
 */
public final class CompatSession {
    public Impl impl;
    public Collection activeListeners;

    public static final class Impl {
        public MediaSession platformSession;
    }
}
