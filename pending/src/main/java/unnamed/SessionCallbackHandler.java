package unnamed;

import android.os.Bundle;

import java.util.List;

/**
 * Callbacks a session uses to connect controllers, add media items and drive playback.
 */
public interface SessionCallbackHandler {

    void disconnect();

    void stop();

    SessionResult onAddMediaItems(SessionPlayer player, List list);

    void prepare();

    SessionResult onConnect(SessionPlayer player, ConnectionRequest request, Bundle bundle);
}
