/*
 * Lifecycle contract: start may throw IOException, but stop throws no checked exception.
 */
package unnamed;

import java.io.IOException;

public interface Startable {
    void start() throws IOException;

    void stop();
}
