/*
 * Runs the wrapped action only while the watch service handle is not closed; once it is closed the
 * action is skipped, and if failOnClosed is set the delegate is resumed with a failed Result
 * holding a ClosedWatchServiceException.
 */
package unnamed;

import java.nio.file.ClosedWatchServiceException;

import kotlin.ResultKt;
import kotlin.Unit;

public final class ClosedWatchGuard implements ApkInstaller2 {
   public final ResumeGuard delegate;
   public final ApkInstaller2 action;
   public final boolean failOnClosed;
   public final LinuxFileSystemHandle watchService;

   public ClosedWatchGuard(LinuxFileSystemHandle watchService, boolean failOnClosed, ResumeGuard delegate, ApkInstaller2 action) {
      this.watchService = watchService;
      this.failOnClosed = failOnClosed;
      this.delegate = delegate;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      boolean closed = this.watchService.closed;
      Unit unit = Unit.INSTANCE;
      if (closed) {
         if (this.failOnClosed) {
            ClosedWatchServiceException error = new ClosedWatchServiceException();
            Object result = ResultKt.createFailure(error);
            this.delegate.resumeWith(result);
         }
         // Unit is returned on every path, so the caller cannot tell a skipped action from one
         // that ran.
         return unit;
      }
      this.action.invoke();
      return unit;
   }
}
