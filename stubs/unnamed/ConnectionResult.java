package unnamed;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableList;

/*
 * Stands in for media3's internal result of a controller's connection: what TaskRunnable's role
 * reads of it.
 */
public final class ConnectionResult {
    public SessionCommands allowed;
    public Player.Commands commands;
    public ImmutableList items;
}
