package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;

/** A media3 session's player info as it is sent to a controller: only what the commands allow. */
public abstract class SessionState {
    public abstract SessionState filter(Player.Commands availableCommands, boolean excludeTimeline, boolean excludeTracks);

    public abstract Bundle toLimitedBundle(int timeoutMs);
}
