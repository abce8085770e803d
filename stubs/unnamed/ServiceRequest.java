package unnamed;

import androidx.media3.common.Player;

/*
 * Stands in for media3's internal listener of a session service's controller: what TaskRunnable's
 * role reads of it.
 */
public final class ServiceRequest implements Player.Listener {
    public Object service;
    public Object controller;
}
