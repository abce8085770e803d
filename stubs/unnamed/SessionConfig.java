package unnamed;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.Player;

/*
 * Stands in for media3's internal configuration of a session: what TaskRunnable's role reads of
 * it.
 */
public abstract class SessionConfig {
    public abstract MediaSessionCompat.Token getCompatToken();

    public abstract Player.Commands getPlayerInfo();
}
