/*
 * Runs one of many small actions, chosen by the byte kind, on whatever thread runs it; each action
 * reads its two operands from target and argument and casts them to the types that kind expects.
 * The actions cover counting a directory's entries, running a file job and posting its
 * notifications, wiring media sessions and controllers, applying player playback-info updates, FTP
 * server state changes, crop-overlay layout, and a parallel pass over a list of paths. The caller
 * picks the kind when building the task, so operands that do not match it fail with
 * ClassCastException in run(). Some actions hand their result on as another ActionTask, such as
 * kind 8 posting kind 9 to the main handler. Kinds 0 to 28 have their own branches, and any other
 * byte value takes the default branch for a progressive period's seek map.
 */
package unnamed;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.View;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.media.MediaSessionManager;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.extractor.SeekMap;
import androidx.media3.session.MediaController;
import androidx.media3.session.SessionResult;

import com.dravenex.hfiles.filejob.FileJobService;
import com.dravenex.hfiles.ftpserver.FtpServerService;
import com.dravenex.hfiles.viewer.image.CropOverlayView;
import com.dravenex.hfiles.viewer.image.ImageCropActivity;
import com.dravenex.hfiles.viewer.media.AudioPlayerActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.InterruptedIOException;
import java.nio.file.DirectoryStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class ActionTask implements Runnable {
   /**
    * Selects the branch in run(); it also fixes the expected types of target and argument.
    */
   public final byte kind;
   /**
    * First operand of the action; its type depends on kind.
    */
   public final Object target;
   /**
    * Second operand of the action; its type also depends on kind.
    */
   public final Object argument;

   /**
    * Builds a kind-20 task, whose run() calls task directly on the running thread.
    */
   public ActionTask(SessionCore session, ControllerDetails controller, Runnable task) {
      this.kind = 20;
      this.target = session;
      this.argument = task;
   }

   /**
    * Counts the directories and other entries among the first children of the target path, caches
    * the ScanResult and removes the path from DirectorySizeLoader.pending. On success it posts a
    * kind-9 task so the listener gets the result on the main handler. If opening or reading the
    * stream throws, nothing is cached and the listener is not called.
    */
   private final void countDirectories() {
      FileItem2 path = (FileItem2) this.target;
      ResultListener2 resultListener = (ResultListener2) this.argument;
      try {
         DirectoryStream stream = FileOps.newDirectoryStream(path, AcceptAllFilter.INSTANCE);
         int fileCount;
         int directoryCount;
         try {
            Iterator iterator = stream.iterator();
            fileCount = 0;
            directoryCount = 0;
            // Counts the entries handled so far. With 3 children the loop ends at hasNext() after
            // 3. With 800 children it stops when ++scanned reaches 500, so the two counts add up
            // to at most 500.
            int scanned = 0;
            // Looks at no more than 500 entries.
            do {
               if (!iterator.hasNext()) {
                  break;
               }
               FileItem2 child = (FileItem2) iterator.next();
               boolean isDirectory;
               try {
                  isDirectory = FileOps.readAttributes(child, new LinkOption[0]).isDirectory();
               } catch (Exception e) {
                  // Entries whose attributes cannot be read count as files.
                  isDirectory = false;
               }
               if (isDirectory) {
                  directoryCount++;
               } else {
                  fileCount++;
               }
            } while (++scanned < 500);
         } catch (Throwable t) {
            // Closes the stream while keeping t as the primary exception, then rethrows it to the
            // outer catch, which still releases the path from pending.
            CloseableKt.closeFinally(stream, t);
            throw t;
         }
         stream.close();
         // The directory count comes first in the constructor, then the file count.
         ScanResult result = new ScanResult(directoryCount, fileCount);
         // The result is cached before the path leaves pending, so on this path a caller that
         // finds the path no longer pending already finds its cache entry.
         DirectorySizeLoader.cache.put(path, result);
         Set pending = DirectorySizeLoader.pending;
         // The pending set is shared with other threads, so every change to it happens under its
         // own lock.
         synchronized (pending) {
            pending.remove(path);
         }
         // Kind 9 hands the result to the listener on the thread behind mainHandler.
         DirectorySizeLoader.mainHandler.post(new ActionTask(resultListener, result, (byte) 9));
         return;
      } catch (Exception e) {
         // The path is still released from the pending set below.
      }
      Set pending = DirectorySizeLoader.pending;
      synchronized (pending) {
         pending.remove(path);
      }
   }

   /**
    * Runs a FileJob on the current thread with the service attached. It then cancels the job's
    * progress notification and may post an error or completion notification under the job id plus
    * 10000. Finally it removes the job from service.jobs under that list's lock and tells the
    * service the job list changed.
    */
   private final void runFileJob() {
      FileJob job = (FileJob) this.target;
      FileJobService service = (FileJobService) this.argument;
      FileJobService instance = FileJobService.instance;
      job.service = service;
      // Resets the shared progress state before the job starts.
      JobProgressState.current.update(new JobProgress(0, 100, null, true, true));
      long startTime = SystemClock.elapsedRealtime();
      String error = null;
      boolean completed = false;
      try {
         job.run();
         completed = true;
      } catch (InterruptedIOException e) {
         e.printStackTrace();
      } catch (Exception e) {
         e.printStackTrace();
         String localizedMessage = e.getLocalizedMessage();
         // Falls back to toString() when the exception has no localized message.
         error = localizedMessage == null ? e.toString() : localizedMessage;
         UiUtils.showMessage(service, e.toString(), 0);
      } finally {
         // The finally block runs for success, interruption and failure alike.
         service.notifications().cancel(job.id);
         if (FileOps.activeJobCount() <= 1) {
            JobProgressState.clear();
         }
         if (error != null) {
            // Result notifications use the job id offset by 10000.
            JobUtils.showErrorNotification(service, job.id + 10000, error);
         }
      }
      // Jobs that finish quickly while the app is in the foreground get no completion notification.
      if (completed && (SystemClock.elapsedRealtime() - startTime >= 10000L || !ForegroundTracker.inForeground)) {
         JobNotice notice = job.createJob();
         // createJob() returning null means there is nothing to report.
         if (notice != null) {
            int notificationId = job.id + 10000;
            // From API 33 on, posting needs the POST_NOTIFICATIONS runtime permission; 0 is
            // PERMISSION_GRANTED. Without it the notification is skipped without any other report.
            if (Build.VERSION.SDK_INT < 33
                  || ContextCompat.checkSelfPermission(service, "android.permission.POST_NOTIFICATIONS") == 0) {
               ThemeColor themeColor = (ThemeColor) FloatUtils.currentValue(HttpContext.themePreference);
               int color = ContextCompat.getColor(service, themeColor.colorRes);
               NotificationBuilder builder = NotificationTemplate.FILE_JOB_RESULT.createBuilder(service);
               builder.color = color;
               // Title and text go through limitLength before they reach the builder, including
               // the expanded big-text style.
               builder.contentTitle = NotificationBuilder.limitLength(notice.title);
               String text = notice.text;
               builder.contentText = NotificationBuilder.limitLength(text);
               NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
               style.bigText(NotificationBuilder.limitLength(text));
               builder.setStyle(style);
               builder.contentIntent = JobUtils.createContentIntent(notificationId, notice.intent, service);
               Notification notification = builder.build();
               service.notifications().notify(notificationId, notification);
            }
         }
      }
      // Removal, the change callback and the empty check all happen under the jobs lock, so other
      // threads see them as one step.
      synchronized (service.jobs) {
         service.jobs.remove(job);
         service.onJobsChanged();
         if (service.jobs.isEmpty()) {
            // When the last job leaves the list, the progress state is cleared as well.
            JobProgressState.clear();
         }
      }
   }

   /**
    * Builds a MediaControllerCompat for the browser's context from the session token, stores it on
    * the browser and registers the browser's callback with the controller's application handler. A
    * null token or null callback is reported through Errors.throwNullPointer.
    */
   private final void registerControllerCallback() {
      MediaBrowserOwner browser = (MediaBrowserOwner) this.target;
      MediaSessionCompat.Token token = (MediaSessionCompat.Token) this.argument;
      Context context = browser.context;
      if (token == null) {
         Errors.throwNullPointer("sessionToken must not be null");
         throw null;
      }
      MediaControllerCompat compat = new MediaControllerCompat(context, token);
      // The controller is stored before the callback is checked, so it stays set even when the
      // callback is missing.
      browser.controllerCompat = compat;
      MediaControllerCompat.Callback callback = browser.callback;
      Handler handler = browser.controller.applicationHandler;
      if (callback != null) {
         // A callback is registered at most once. A second attempt only logs a warning. With no
         // application handler, callbacks go to a Handler on the current thread's looper.
         compat.registerCallback(callback, handler);
         return;
      }
      Errors.throwNullPointer("callback must not be null");
   }

   @Override
   public final void run() {
      // Each branch casts target and argument to the pair of types its kind was built with.
      switch (this.kind) {
         case 0: {
            AnimationHost host = (AnimationHost) this.target;
            AnimationHostListener listener = (AnimationHostListener) this.argument;
            ArrayList listeners = host.listeners;
            // A null listener list is left as it is.
            if (listeners != null) {
               listeners.remove(listener);
            }
            return;
         }
         case 1: {
            SerialExecutor executor = (SerialExecutor) this.target;
            Runnable task = (Runnable) this.argument;
            try {
               task.run();
            } finally {
               // scheduleNext() runs in finally so the next queued task still starts when this one
               // throws; otherwise the serial queue would stall.
               executor.scheduleNext();
            }
            return;
         }
         case 2: {
            TriResultCallback callback = (TriResultCallback) this.target;
            Throwable error = (Exception) this.argument;
            // Clears the installing flag before reporting failure, with a null first value, FALSE
            // and the exception's message, which may be null.
            UpdateUtils.installing = false;
            callback.onResult(null, Boolean.FALSE, error.getMessage());
            return;
         }
         case 3: {
            Future future = (ListenableFuture) this.target;
            AudioPlayerActivity activity = (AudioPlayerActivity) this.argument;
            int stableMarker = AudioPlayerActivity.stableMarker;
            try {
               // get() blocks until the controller future is done; any failure, including a failed
               // connection, is only printed.
               MediaController controller = (MediaController) future.get();
               activity.controller = controller;
               controller.addListener(activity.playerListener);
               // Pending URIs not yet handled start playback. Otherwise an empty playlist closes
               // the activity, and a non-empty one shows the current item and syncs the UI to the
               // controller.
               if (!activity.pendingMediaHandled && (activity.pendingUri != null || activity.pendingUris != null)) {
                  activity.startPendingPlayback(controller);
               } else if (controller.getMediaItemCount() == 0) {
                  activity.finish();
               } else {
                  MediaItem item = controller.getCurrentMediaItem();
                  if (item != null) {
                     activity.showMediaItem(item);
                  }
                  activity.bindPlayer(controller);
                  activity.updateProgress();
                  activity.updateControls();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            return;
         }
         case 4: {
            DrawableHelper helper = (DrawableHelper) this.target;
            // Waits until no other thread holds the lock.
            synchronized ((PlaybackLock) this.argument) {}
            PlayerComponent component = (PlayerComponent) helper.second;
            int sdkInt = Util.SDK_INT;
            PlaybackAnalytics analytics = component.player.analytics;
            // Sends analytics event 1013 for the period the tracker holds as current.
            analytics.sendEvent(analytics.eventTimeFor((MediaSource.MediaPeriodId) analytics.periodTracker.currentPeriodId), 1013,
                  new AnalyticsEvent((byte) 1));
            return;
         }
         case 5: {
            EventDispatcherBase dispatcher = (ListenerDispatcher) this.target;
            DispatchEvent event = (DispatchEvent) this.argument;
            // Hands the event to every registered listener through dispatchTo.
            dispatcher.listeners.forEachListener(
                  (ListenerAction) (item, extra) -> EventDispatcherBase.dispatchTo(event, dispatcher, item, extra));
            return;
         }
         case 6: {
            RendererListener rendererListener = (RendererListener) this.target;
            RendererEvent event = (RendererEvent) this.argument;
            DrawableHelper helper = ((MediaRenderer) rendererListener.renderer).eventHelper;
            Handler handler = (Handler) helper.first;
            // Without a handler on the renderer's event helper the event is dropped; with one it
            // is posted as a kind-2 PostedEvent.
            if (handler != null) {
               handler.post(new PostedEvent((byte) 2, helper, event));
            }
            return;
         }
         case 7: {
            SessionReference reference = (SessionReference) this.target;
            Format format = (Format) this.argument;
            SessionManager manager = reference.manager;
            // A session is acquired only while the manager is still prepared and the reference is
            // not released; otherwise the reference stays without a session.
            if (manager.prepareCount != 0 && !reference.released) {
               Looper looper = manager.playbackLooper;
               reference.session = manager.acquireSession(looper, reference.eventDispatcher, format, false);
               manager.references.add(reference);
            }
            return;
         }
         case 8:
            countDirectories();
            return;
         case 9: {
            ((ResultListener2) this.target).onScanResult((ScanResult) this.argument);
            return;
         }
         case 10: {
            PlayerImpl player = (PlayerImpl) this.target;
            PlaybackInfoUpdate update = (PlaybackInfoUpdate) this.argument;
            // Applies this update's acknowledgements to the pending count. Discontinuity and
            // play-when-ready reasons are kept across updates, but the playback info is applied
            // only once the count reaches zero. For example, with 2 operations pending and updates
            // acking 1 each, the first leaves 1 and changes nothing, and the second brings it to 0
            // and applies.
            int pendingAcks = player.pendingOperationAcks -= update.operationAcks;
            if (update.positionDiscontinuity) {
               player.pendingDiscontinuityReason = update.discontinuityReason;
               player.pendingDiscontinuity = true;
            }
            if (update.hasPlayWhenReadyChangeReason) {
               player.pendingPlayWhenReadyChangeReason = update.playWhenReadyChangeReason;
            }
            if (pendingAcks == 0) {
               Timeline timeline = update.playbackInfo.timeline;
               // When the timeline turns empty, the masking index and position go back to -1 and
               // 0.
               if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                  player.maskingWindowIndex = -1;
                  player.maskingWindowPositionMs = 0L;
               }
               if (!timeline.isEmpty()) {
                  List timelines = Arrays.asList(((PlaylistTimeline) timeline).childTimelines);
                  // Each child timeline is copied to the source holder at the same index, so the
                  // two lists must be the same size.
                  Assertions.checkState(timelines.size() == player.mediaSourceHolders.size());
                  for (int index = 0; index < timelines.size(); index++) {
                     ((SourceHolder) player.mediaSourceHolders.get(index)).timeline = (Timeline) timelines.get(index);
                  }
               }
               boolean positionDiscontinuity = true;
               // -9223372036854775807 is media3's C.TIME_UNSET; it stays as the position when no
               // discontinuity is reported.
               long discontinuityPositionUs = -9223372036854775807L;
               if (player.pendingDiscontinuity) {
                  // A pending discontinuity is dropped when the period is unchanged and the jump
                  // starts at the current position, since no jump would be visible.
                  if (update.playbackInfo.periodId.equals(player.playbackInfo.periodId)
                        && update.playbackInfo.discontinuityStartPositionUs == player.playbackInfo.positionUs) {
                     positionDiscontinuity = false;
                  }
                  if (positionDiscontinuity) {
                     if (!timeline.isEmpty() && !update.playbackInfo.periodId.isAd()) {
                        PlaybackState state = update.playbackInfo;
                        MediaSource.MediaPeriodId periodId = state.periodId;
                        long startPositionUs = state.discontinuityStartPositionUs;
                        Object periodUid = periodId.periodUid;
                        Timeline.Period period = player.period;
                        timeline.getPeriodByUid(periodUid, period);
                        // Converts a period position to a window position; for example, a start of
                        // 5,000,000 µs in a period offset 2,000,000 µs into its window gives
                        // 7,000,000 µs.
                        discontinuityPositionUs = startPositionUs + period.positionInWindowUs;
                     } else {
                        // Ad periods and empty timelines keep the raw start position.
                        discontinuityPositionUs = update.playbackInfo.discontinuityStartPositionUs;
                     }
                  }
               } else {
                  discontinuityPositionUs = -9223372036854775807L;
                  positionDiscontinuity = false;
               }
               // Cleared once applied, so the same discontinuity is not reported twice.
               player.pendingDiscontinuity = false;
               player.updatePlaybackInfo(update.playbackInfo, 1, player.pendingPlayWhenReadyChangeReason,
                     positionDiscontinuity, player.pendingDiscontinuityReason, discontinuityPositionUs, -1, false);
            }
            return;
         }
         case 11:
            runFileJob();
            return;
         case 12: {
            FileJob job = (PathMoveTask) this.target;
            String message = (String) this.argument;
            // Shows the message through the service the job is running in.
            UiUtils.showMessage(job.getService(), message, 0);
            return;
         }
         case 13: {
            FtpServerService service = (FtpServerService) this.target;
            Exception error = (Exception) this.argument;
            MutableObservableValue stateHolder = FtpServerService.stateHolder;
            // On a server failure, the state is set to STOPPED and published before the receiver,
            // foreground state and lock are released and the service stops.
            FtpServerState state = service.state = FtpServerState.STOPPED;
            FtpServerService.stateHolder.setValue(state);
            UiUtils.showMessage(service, error.toString(), 0);
            DrawableHelper notification = service.notification;
            if (notification == null) {
               // notification and wakeWifiLock must be set before this branch runs; otherwise
               // throwUninitialized is called.
               Checks.throwUninitialized("notification");
               throw null;
            }
            ReceiverRegistration registration = (ReceiverRegistration) notification.second;
            ((Context) registration.context).unregisterReceiver((ServiceActionReceiver) registration.receiver);
            ServiceHelper.stopForeground((FtpServerService) notification.first);
            WakeWifiLock wakeWifiLock = service.wakeWifiLock;
            if (wakeWifiLock == null) {
               Checks.throwUninitialized("wakeWifiLock");
               throw null;
            }
            wakeWifiLock.setHeld(false);
            service.stopSelf();
            return;
         }
         case 14: {
            FtpServerService service = (FtpServerService) this.target;
            FtpServerState state = (FtpServerState) this.argument;
            MutableObservableValue stateHolder = FtpServerService.stateHolder;
            service.state = state;
            // Keeps the instance field and the shared observable holder in step.
            FtpServerService.stateHolder.setValue(state);
            return;
         }
         case 15:
            ((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.argument, Unit.INSTANCE);
            return;
         case 16: {
            ImageCropActivity activity = (ImageCropActivity) this.target;
            Bitmap bitmap = (Bitmap) this.argument;
            int stableMarker = ImageCropActivity.stableMarker;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ImageCropBinding binding = activity.binding;
            if (binding == null) {
               Checks.throwUninitialized("binding");
               throw null;
            }
            View imageView = binding.imageView;
            float viewWidth = imageView.getWidth();
            float viewHeight = imageView.getHeight();
            RectF imageBounds;
            // Fits the bitmap into the view, centered, keeping its aspect ratio.
            if (!(viewWidth <= 0.0F) && !(viewHeight <= 0.0F) && width > 0 && height > 0) {
               float bitmapWidth = width;
               float bitmapHeight = height;
               // For example, a 1080×1920 view and a 4000×3000 bitmap give scales 0.27 and 0.64.
               // The smaller one makes the image 1080×810, with left 0 and top (1920−810)/2 = 555.
               float bestScale = Math.min(viewWidth / bitmapWidth, viewHeight / bitmapHeight);
               float scaledWidth = bitmapWidth * bestScale;
               float scaledHeight = bitmapHeight * bestScale;
               float left = (viewWidth - scaledWidth) / 2.0F;
               float top = (viewHeight - scaledHeight) / 2.0F;
               imageBounds = new RectF(left, top, scaledWidth + left, scaledHeight + top);
            } else {
               // If the view or the bitmap has no size, the overlay gets an empty rectangle.
               imageBounds = new RectF();
            }
            ImageCropBinding binding1 = activity.binding;
            if (binding1 == null) {
               Checks.throwUninitialized("binding");
               throw null;
            }
            CropOverlayView overlay = (CropOverlayView) binding1.cropOverlay;
            int imageWidth = bitmap.getWidth();
            int imageHeight = bitmap.getHeight();
            // The overlay gets the on-screen bounds and the bitmap's pixel size before
            // resetCropRect, the redraw and the change notice.
            overlay.imageBounds.set(imageBounds);
            overlay.imageWidth = imageWidth;
            overlay.imageHeight = imageHeight;
            overlay.resetCropRect();
            overlay.invalidate();
            overlay.notifyCropRectChanged();
            return;
         }
         case 17: {
            List initial = (List) this.target;
            SafeFolderItem callback = (SafeFolderItem) this.argument;
            // An insertion-ordered copy removes duplicates and keeps the list order; a null list
            // becomes an empty set.
            Set paths = initial != null ? new LinkedHashSet<>(initial) : new LinkedHashSet<>();
            try {
               LinkedHashSet reachable = new LinkedHashSet<>();
               // The coroutine runs under runBlocking, which blocks this thread, with its work
               // dispatched on a 60-thread pool; the pool's dispatcher is closed on both the
               // normal and the failing path.
               ExecutorService executor = Executors.newFixedThreadPool(60);
               ExecContext execDispatcher = new ExecContext(executor);
               try {
                  BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ServerTaskContinuation(callback, execDispatcher, paths, reachable, null));
               } catch (Throwable t) {
                  CloseableKt.closeFinally(execDispatcher, t);
                  throw t;
               }
               execDispatcher.close();
               // Keeps only the paths the coroutine placed in reachable, in their original order.
               paths.retainAll(reachable);
               callback.postResult(new Success(CollectionUtils.toList(paths)));
               return;
            } catch (Exception e) {
               // On failure the callback gets the set as it stood then, which is the full copy if
               // retainAll was not reached.
               callback.postResult(new Failure(CollectionUtils.toList(paths), e));
            }
            return;
         }
         case 18:
            registerControllerCallback();
            return;
         case 19: {
            ReleasableResult result = (ReleasableResult) this.target;
            ResultListener listener = (ResultListener) this.argument;
            if (!result.released) {
               // A result that has already been released is not delivered.
               listener.onResult(result);
            }
            return;
         }
         case 20: {
            Runnable task = (Runnable) this.argument;
            task.run();
            return;
         }
         case 21: {
            SessionCore session = (SessionCore) this.target;
            ((CompletableFuture) this.argument).complete(session.snapshot());
            return;
         }
         case 22: {
            SessionCore session = (SessionCore) this.target;
            WrappedPlayer player = (WrappedPlayer) this.argument;
            // Installs the new player on the session, moves the change listener to it and tells
            // the legacy binder about the change. A RemoteException from that call is only logged.
            LegacyStub legacyStub = session.legacyStub;
            session.player = player;
            PlayerChangeListener listener = new PlayerChangeListener(session, player);
            player.addListener(listener);
            session.playerListener = listener;
            try {
               legacyStub.sessionBinder.notifyPlayerChanged(0, player);
            } catch (RemoteException e) {
               Log.e("MSImplBase", "Exception in using media1 API", e);
            }
            CompatSession compatSession = legacyStub.compatSession;
            // The platform session is set active before player info and commands are refreshed.
            compatSession.impl.platformSession.setActive(true);
            Iterator iterator = compatSession.activeListeners.iterator();
            // Info and commands are refreshed only when no compat listener is active; with any
            // active listener, SessionErrors.unsupported() is called instead.
            if (!iterator.hasNext()) {
               session.playerInfo = player.snapshotInfo();
               session.updateCommands(player.availableCommands());
            } else {
               iterator.next();
               SessionErrors.unsupported();
            }
            return;
         }
         case 23: {
            Future future = (ListenableFuture) this.target;
            ResultReceiver receiver = (ResultReceiver) this.argument;
            SessionResult outcome;
            try {
               // get() blocks until the custom command finishes.
               outcome = (SessionResult) future.get();
               Assertions.checkNotNull(outcome, "SessionResult must not be null");
            } catch (CancellationException e) {
               Log.w("MediaSessionLegacyStub", "Custom command cancelled", e);
               // A cancelled command is reported with result code 1, and a failed or interrupted
               // one with -1.
               outcome = new SessionResult(1);
            } catch (ExecutionException | InterruptedException e) {
               Log.w("MediaSessionLegacyStub", "Custom command failed", e);
               outcome = new SessionResult(-1);
            }
            receiver.send(outcome.resultCode, outcome.extras);
            return;
         }
         case 24: {
            SessionCore session = (SessionCore) this.target;
            Intent intent = (Intent) this.argument;
            ControllerDetails controller = session.getNotificationController();
            if (controller == null) {
               ComponentName component = intent.getComponent();
               String packageName = component != null ? component.getPackageName()
                     : "androidx.media3.session.MediaSessionService";
               controller = new ControllerDetails(new MediaSessionManager.RemoteUserInfo(packageName, -1, -1), 1002001300, 3, false, null,
                     Bundle.EMPTY);
            }
            if (!session.handleMediaButtonIntent(controller, intent)) {
               Log.w("MSessionService", "Ignored unrecognized media button intent.");
            }
            return;
         }
         case 25: {
            ServiceSessionTracker tracker = (ServiceSessionTracker) this.target;
            SessionHandle handle = (SessionHandle) this.argument;
            // Any controller future still waiting for this handle is removed and released before
            // the service listener is detached.
            Future pending = (Future) tracker.pendingControllers.remove(handle);
            if (pending != null) {
               MediaController.releaseFuture(pending);
            }
            handle.core.serviceListener = null;
            return;
         }
         case 26: {
            SessionStub stub = (SessionStub) this.target;
            IInterface remoteController = (IInterface) this.argument;
            ConnectedControllers controllers = stub.controllers;
            ControllerDetails controller = controllers.findByBinder(remoteController.asBinder());
            // A binder with no matching controller is ignored.
            if (controller != null) {
               controllers.removeController(controller);
            }
            return;
         }
         case 27: {
            SessionStub stub = (SessionStub) this.target;
            ControllerDetails controller = (ControllerDetails) this.argument;
            stub.controllers.flushPending(controller);
            return;
         }
         case 28: {
            // Passes the source's current state to the consumer on this thread.
            StateSource source = (StateSource) this.target;
            ((Consumer) this.argument).accept(source.currentState());
            return;
         }
         default: {
            ProgressivePeriod period = (ProgressivePeriod) this.target;
            SeekMap seekIndex = (SeekMap) this.argument;
            // With ICY headers, the extracted seek map is replaced by an unseekable one with unset
            // duration.
            period.seekIndex = period.icyHeaders == null ? seekIndex : new SeekMap.Unseekable(-9223372036854775807L);
            // When the seek map has no duration but the period already knows one, the map is
            // wrapped in ForwardingSeekIndex. The check reads the original argument, not the
            // replaced map.
            if (seekIndex.getDurationUs() == -9223372036854775807L && period.durationUs != -9223372036854775807L) {
               period.seekIndex = new ForwardingSeekIndex(period, period.seekIndex);
            }
            period.durationUs = period.seekIndex.getDurationUs();
            // The stream counts as live only when its length is unknown and the map has no
            // duration; dataType is then 7, otherwise 1.
            boolean isLive = !period.lengthKnown && seekIndex.getDurationUs() == -9223372036854775807L;
            period.isLive = isLive;
            period.dataType = isLive ? 7 : 1;
            // Seekability is taken from the extracted map, not from any replacement.
            period.listener.onSourceInfoRefreshed(period.durationUs, seekIndex.isSeekable(), period.isLive);
            // Preparation is finished only once; later seek-map updates just refresh the listener.
            if (!period.prepared) {
               period.maybeFinishPrepare();
            }
            return;
         }
      }
   }

   /**
    * General constructor; kind must match the types passed as target and argument.
    */
   public ActionTask(Object target, Object argument, byte kind) {
      this.kind = kind;
      this.target = target;
      this.argument = argument;
   }
}
