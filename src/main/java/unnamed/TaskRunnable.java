/*
 * Runnable that carries one of several jobs as a byte tag plus four untyped slots (target,
 * secondArg, extra, payload). run() switches on the tag and casts each slot to the type that case
 * expects, so whoever builds it must fill the slots in the order that case reads them, or a
 * ClassCastException follows. The cases cover finishing an update-download dialog, a lock-guarded
 * enqueue, media-session notification and controller connection work, and attaching a
 * MediaController to the video player activity. Any tag above 7 runs the player branch.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.app.BundleCompat;
import androidx.core.util.Consumer;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Assertions;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.dravenex.hfiles.R;
import com.dravenex.hfiles.viewer.media.MediaPlaybackService;
import com.dravenex.hfiles.viewer.media.VideoPlayerActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final byte taskType;
    public final Object target;
    public final Object secondArg;
    public final Object extra;
    public final Object payload;

    public TaskRunnable(Object target, Object secondArg, Object extra, Object payload, byte b) {
        this.taskType = b;
        this.target = target;
        this.secondArg = secondArg;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // Update-download completion. The UI is changed only while the dialog is still
                // showing; it then gets the finished texts and a full, determinate progress bar.
                ProgressDialogHolder dialog = (ProgressDialogHolder) target;
                AppItemBinding downloader = (AppItemBinding) secondArg;
                BaseActivity activity = (BaseActivity) extra;
                File file = (File) payload;
                if (dialog.isShowing()) {
                    TextView downloadStatus = (TextView) downloader.titleView;
                    MaterialButton cancelButton = (MaterialButton) downloader.installButton;
                    LinearProgressIndicator progressBar = (LinearProgressIndicator) downloader.progressIndicator;
                    downloadStatus.setText(R.string.update_download_complete);
                    ((TextView) downloader.messageView).setText(R.string.update_download_complete_msg);
                    progressBar.setIndeterminate(false);
                    progressBar.setProgress(100);
                    downloader.percentView.setText("100%");
                    ((MaterialButton) downloader.closeButton).setText(R.string.close);
                    // 0 is View.VISIBLE. The install button is shown with a listener built from
                    // the activity, file and dialog. The dialog is dismissed only when installApk
                    // returns true; otherwise it stays open with that button.
                    cancelButton.setVisibility(0);
                    cancelButton.setOnClickListener(new InstallClickListener(activity, file, dialog, (byte) 0));
                    if (UpdateUtils.installApk(activity, file)) {
                        dialog.dismiss();
                    }
                }
                return;
            case 1:
                PendingRequestQueue manager = (PendingRequestQueue) target;
                AtomicBoolean cancelledFlag = (AtomicBoolean) secondArg;
                PendingRequest pendingRequest = (PendingRequest) extra;
                AtomicBoolean statusFlag = (AtomicBoolean) payload;
                // The cancel check and the enqueue run under manager.lock, so other code holding
                // that lock sees them as one step. A cancelled request is never enqueued;
                // statusFlag is set to true instead.
                synchronized (manager.lock) {
                    if (!cancelledFlag.get()) {
                        manager.enqueue(pendingRequest);
                    } else {
                        statusFlag.set(true);
                    }
                }
                return;
            case 2:
                MediaNotificationManager manager2 = (MediaNotificationManager) target;
                String intentAction = (String) secondArg;
                Bundle args = (Bundle) extra;
                MediaController callingController = (MediaController) payload;
                // getClass() works as a null check, so a missing callback fails here and not
                // inside the posted task. The command itself runs later through the manager's
                // handler, not on the thread running this task.
                manager2.callback.getClass();
                manager2.handler.post(new MultiTaskRunnable(manager2, callingController, intentAction, args));
                return;
            case 3:
                MediaNotificationManager manager3 = (MediaNotificationManager) target;
                ListenableFuture future = (ListenableFuture) secondArg;
                ServiceRequest request = (ServiceRequest) extra;
                MediaSession key = (MediaSession) payload;
                try {
                    // A zero timeout means the future must already be complete. If it is not, the
                    // TimeoutException path removes the session, and cancellation, failure or
                    // interruption do the same.
                    MediaController player = (MediaController) future.get(0L, TimeUnit.MILLISECONDS);
                    MediaController result = manager3.getControllerResult(key);
                    boolean isPlaying = false;
                    // The notification is refreshed only for a known controller that is not
                    // playing remotely and whose state is not 1 (Player.STATE_IDLE).
                    if (result != null && result.getDeviceInfo().playbackType != DeviceInfo.PLAYBACK_TYPE_REMOTE && result.getPlaybackState() != 1) {
                        isPlaying = true;
                    }
                    if (isPlaying) {
                        ((MediaSessionService) request.service).onUpdateNotification((MediaSession) request.controller, false);
                    }
                    // The listener is added whether or not the notification was refreshed.
                    player.addListener(request);
                    return;
                } catch (CancellationException | ExecutionException | InterruptedException | TimeoutException e) {
                    manager3.service.removeSession(key);
                    return;
                }
            // The resolved value is stored before the latch is signalled, so a thread released by
            // the signal reads it from the reference.
            case 4:
                ((AtomicReference) secondArg).set(((ControllerRegistry) target).resolver.resolve((ControllerInfo) extra));
                ((Latch) payload).trySignal();
                return;
            case 5:
                // Completes a controller connection. connected becomes true only after onConnected
                // returns without a RemoteException. The finally block relies on that flag to
                // report every other outcome, including a closed session, as a disconnect.
                SessionStub stub = (SessionStub) target;
                ControllerInfo controllerInfo = (ControllerInfo) secondArg;
                MediaSessionImpl impl = (MediaSessionImpl) extra;
                ControllerCallback controller = (ControllerCallback) payload;
                ConnectedControllers connectionResult = stub.controllers;
                boolean connected = false;
                try {
                    // The controller leaves the pending set first, whether or not the connection
                    // then succeeds.
                    stub.pendingControllers.remove(controllerInfo);
                    if (!impl.isClosed()) {
                        ControllerRecord record = (ControllerRecord) controllerInfo.controllerRecord;
                        Assertions.checkNotNull(record);
                        IBinder iBinder = record.binderHolder.asBinder();
                        ConnectionResult result2 = impl.createConnectionResult(controllerInfo);
                        // A repeated connection request is only logged; addController still runs
                        // for it.
                        if (connectionResult.containsController(controllerInfo)) {
                            android.util.Log.w("MediaSessionStub", "Controller " + controllerInfo + " has sent connection request multiple times");
                        }
                        connectionResult.addController(iBinder, controllerInfo, result2.allowed, result2.commands);
                        ControllerEntry controllerEntry = connectionResult.getController(controllerInfo);
                        Assertions.checkNotNull(controllerEntry);
                        SessionConfig sessionConfig = impl.config;
                        SessionAccess access = stub.createControllerInfo(sessionConfig.getCompatToken());
                        ImmutableList immutableList = result2.items;
                        // Media items from the connection result come first; when it has none, the
                        // session's own list is used.
                        if (immutableList == null) {
                            immutableList = impl.extras;
                        }
                        SessionInfo sessionInfo = new SessionInfo(1002001300, 2, stub, impl.sessionRef, immutableList, result2.allowed, result2.commands, sessionConfig.getPlayerInfo(), impl.playerHolder.session.getExtras(), Bundle.EMPTY, access);
                        // Checked again so that nothing is sent to the controller once the session
                        // is closed.
                        if (!impl.isClosed()) {
                            try {
                                int version = controllerEntry.getVersion();
                                Bundle bundle = null;
                                // Legacy callbacks receive the SessionInfo wrapped as a binder
                                // under KEY_RESERVED. Other callbacks receive it as a bundle built
                                // with the controller's sessionId.
                                if (controller instanceof LegacyControllerCallback) {
                                    Bundle bundle2 = new Bundle();
                                    BundleCompat.putBinder(bundle2, SessionInfo.KEY_RESERVED, new SessionInfoParcelable(sessionInfo));
                                    bundle = bundle2;
                                } else {
                                    bundle = sessionInfo.toBundleWithTimeout(controllerInfo.sessionId);
                                }
                                controller.onConnected(version, bundle);
                                connected = true;
                            } catch (RemoteException e) {
                            }
                            if (connected && impl.notifying) {
                                MediaSessionImpl.notifyDisconnected(controllerInfo);
                            }
                        }
                    }
                } finally {
                    // A connection that was not completed is reported back to the controller as a disconnect.
                    if (!connected) {
                        try {
                            controller.onDisconnected();
                        } catch (RemoteException e) {
                        }
                    }
                }
                return;
            case 6:
                MediaSessionImpl impl2 = (MediaSessionImpl) target;
                SettableFuture futureSettable = (SettableFuture) secondArg;
                Consumer decodeListener = (Consumer) extra;
                Object unifiedRequest = payload;
                // The future is completed in every path: with null when the session is closed and
                // the consumer is skipped, with null after the consumer runs, or with whatever the
                // consumer throws, Errors included, since Throwable is caught.
                if (impl2.isClosed()) {
                    futureSettable.set(null);
                } else {
                    try {
                        decodeListener.accept(unifiedRequest);
                        futureSettable.set(null);
                    } catch (Throwable th2) {
                        futureSettable.setException(th2);
                    }
                }
                return;
            case 7:
                MediaSessionImpl impl3 = (MediaSessionImpl) target;
                ConnectionListener connectionListener = (ConnectionListener) secondArg;
                ControllerInfo controllerInfo2 = (ControllerInfo) extra;
                List list = (List) payload;
                // Connection changes are dropped once the session is closed.
                if (!impl3.isClosed()) {
                    connectionListener.onConnectionChanged(impl3.config, controllerInfo2, list);
                }
                return;
            default:
                ListenableFuture future10 = (ListenableFuture) target;
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) secondArg;
                Uri uri = (Uri) extra;
                FileItem2 playerItem = (FileItem2) payload;
                int requestCode = VideoPlayerActivity.REQUEST_CODE;
                try {
                    // get() blocks until the controller future completes. Any exception there or
                    // later in this branch is only printed.
                    MediaController mediaController = (MediaController) future10.get();
                    videoPlayerActivity.mediaController = mediaController;
                    ActivityBinding activityBinding = videoPlayerActivity.binding;
                    // throwUninitialized is called for a missing binding, and the explicit throw
                    // makes sure the branch stops here either way.
                    if (activityBinding == null) {
                        FileUtils.throwUninitialized("binding");
                        throw null;
                    }
                    activityBinding.playerView.setPlayer(mediaController);
                    mediaController.addListener(videoPlayerActivity.playerListener);
                    VideoSize videoSize = mediaController.getVideoSize();
                    videoSize.getClass();
                    videoPlayerActivity.applyVideoSize(videoSize);
                    // When resuming a session that already has items, the existing playlist is
                    // kept. The current item's non-empty title is shown and playback resumes
                    // without loading the given uri.
                    if (videoPlayerActivity.resumeSession && mediaController.getMediaItemCount() > 0) {
                        MediaItem currentItem = mediaController.getCurrentMediaItem();
                        MediaMetadata metadata;
                        CharSequence title;
                        if (currentItem != null && (metadata = currentItem.mediaMetadata) != null) {
                            title = metadata.title;
                        } else {
                            title = null;
                        }
                        if (title != null && !TextUtils.isEmpty(title)) {
                            ActivityBinding activityBinding3 = videoPlayerActivity.binding;
                            if (activityBinding3 != null) {
                                activityBinding3.titleView.setText(title);
                            } else {
                                FileUtils.throwUninitialized("binding");
                                throw null;
                            }
                        }
                        mediaController.play();
                        return;
                    }
                    // A new item is loaded only for a non-null uri and an activity that is neither
                    // finishing nor destroyed. Otherwise the controller stays attached but gets no
                    // media item here.
                    if (uri == null || videoPlayerActivity.isFinishing() || videoPlayerActivity.isDestroyed()) {
                        return;
                    }
                    byte b2 = MediaPlaybackService.INIT_FLAG;
                    Context applicationContext = videoPlayerActivity.getApplicationContext();
                    applicationContext.getClass();
                    // The item is built with the application context, not the activity, together
                    // with the file item and uri.
                    MediaItem mediaItem = BitmapUtils.createMediaItem(applicationContext, playerItem, uri, true);
                    int orientation = 2;
                    BitmapUtils.setOrientation(videoPlayerActivity, orientation);
                    // Playback starts from the activity's startPosition, and prepare() runs before
                    // playWhenReady is applied.
                    mediaController.setMediaItem(mediaItem, videoPlayerActivity.startPosition);
                    boolean z = videoPlayerActivity.playWhenReady;
                    mediaController.prepare();
                    // playWhenReady is applied only while the controller is connected.
                    mediaController.setPlayWhenReady(z);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

        }
    }

    /**
     * Shortcut for tag 2. It fills the slots in the order case 2 reads them: command name,
     * arguments, then calling controller.
     */
    public TaskRunnable(MediaNotificationManager manager, MediaSession controller, String commandName, Bundle args, MediaController callingController) {
        this.taskType = (byte) 2;
        this.target = manager;
        this.secondArg = commandName;
        this.extra = args;
        this.payload = callingController;
    }
}
