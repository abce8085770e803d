package unnamed;

import java.util.List;

/*
 * Stands in for media3's internal listener of a session's connections: what TaskRunnable's role
 * reads of it.
 */
public interface ConnectionListener {
    void onConnectionChanged(SessionConfig config, ControllerInfo controller, List commands);
}
