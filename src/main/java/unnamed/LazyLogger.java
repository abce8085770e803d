/*
 * Creates the java.util.logging Logger for a class name on first request and caches it, so
 * concurrent callers share one instance.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
   public final Object lock = new Object();
   public final String name;
   public volatile Logger logger;

   public LazyLogger(Class<?> cls) {
      this.name = cls.getName();
   }

   public final Logger getLogger() {
      // The volatile read skips the lock once the logger exists; the second check inside the lock
      // stops two threads from both creating it.
      Logger cached = logger;
      if (cached != null) {
         return cached;
      } else {
         Object monitor = lock;
         synchronized(monitor) {
            cached = logger;
            if (cached != null) {
               return cached;
            } else {
               logger = Logger.getLogger(name);
               return logger;
            }
         }
      }
   }
}
