/*
 * Receives a file together with the IOException that arose while handling it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

public interface ErrorCallback {
    void onError(File file, IOException error);
}
