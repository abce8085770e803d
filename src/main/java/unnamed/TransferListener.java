/*
 * Callbacks for a transfer from a Startable source: start, completion with a success flag, and
 * failure, where the listener returns an ErrorAction based on the error count.
 */
package unnamed;

import java.io.IOException;

public interface TransferListener {
    void onStart(Startable source);

    void onComplete(Startable source, boolean success);

    ErrorAction onFailure(Startable source, IOException error, int errorCount);
}
