/*
 * Holds one LogSessionId; loading the class sets DEFAULT_VALUE to 0 and runs
 * Diagnostics.initialize once.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
   public static final int DEFAULT_VALUE;
   public final LogSessionId sessionId;

   static {
      DEFAULT_VALUE = 0;
      Diagnostics.initialize();
   }

   public SessionIdHolder(LogSessionId sessionId) {
      this.sessionId = sessionId;
   }
}
