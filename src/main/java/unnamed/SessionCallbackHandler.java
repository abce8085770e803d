/*
 * Session callbacks: connecting and adding media items return a CompletedFuture, while disconnect,
 * stop and prepare return nothing.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public interface SessionCallbackHandler {

    void disconnect();

    void stop();

    CompletedFuture onAddMediaItems(SessionHandle player, List list);

    void prepare();

    CompletedFuture onConnect(SessionHandle player, ControllerHandle request, Bundle bundle);
}
