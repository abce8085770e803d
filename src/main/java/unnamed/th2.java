package unnamed;

import androidx.media3.session.MediaSessionService;

/** The listener the media notification manager gives the controller of a session. */
public final class th2 {
    public final MediaSessionService service;
    public final ki2 session;

    public th2(MediaSessionService service, ki2 session) {
        this.service = service;
        this.session = session;
    }
}
