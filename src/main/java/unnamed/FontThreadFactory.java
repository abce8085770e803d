/*
 * Creates every thread as a NamedThread with the fixed name "fonts-androidx".
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory
{
   @Override
   public final Thread newThread(final Runnable runnable) {
      return new NamedThread(runnable, "fonts-androidx");
   }
}
