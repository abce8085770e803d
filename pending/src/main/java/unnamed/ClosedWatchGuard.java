package unnamed;

import java8.nio.file.ClosedWatchServiceException;

/**
 * Runs action only while the watch service is open. When it is closed, the delegate gets a
 * ClosedWatchServiceException failure if failOnClosed is set. Unit is returned either way.
 */
public final class ClosedWatchGuard implements ApkInstaller2 {
   public final ResumeGuard delegate;
   public final ApkInstaller2 action;
   public final boolean failOnClosed;
   public final RemoteWatchService watchService;

   public ClosedWatchGuard(RemoteWatchService watchService, boolean failOnClosed, ResumeGuard delegate, ApkInstaller2 action) {
      this.watchService = watchService;
      this.failOnClosed = failOnClosed;
      this.delegate = delegate;
      this.action = action;
   }

   @Override
   public final Object call() {
      boolean closed = this.watchService.closed;
      UnitValue unit = UnitValue.INSTANCE;
      if (closed) {
         if (this.failOnClosed) {
            ClosedWatchServiceException error = new ClosedWatchServiceException();
            FailureResult result = new FailureResult(error);
            this.delegate.resumeWith(result);
         }
         return unit;
      }
      this.action.call();
      return unit;
   }
}
