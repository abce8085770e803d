package unnamed;

import androidx.media3.session.MediaSessionService;

/** The listener a media session service sets on each of its sessions. */
public final class uj2 {
    public final MediaSessionService service;
    public final byte kind;

    public uj2(MediaSessionService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }
}
