package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.session.MediaSessionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public final class MediaNotificationManager
{

    public final HandlerWrapper handler;
    public final MediaSessionService service;
    public final MediaCallback callback;
    public final NotificationHelper notificationManager;
    public final Intent intent;
    public final CodecList notificationProvider;
    public CodecList notification;
    public boolean isForeground;
    public int cancelCount;
    public final HashMap futures;

    public MediaNotificationManager(MediaSessionService service, MediaCallback callback, CodecList notificationProvider)
    {
        this.service = service;
        this.callback = callback;
        this.notificationProvider = notificationProvider;
        notificationManager = new NotificationHelper(service);
        handler = new HandlerWrapper(new Handler(Looper.getMainLooper()), (byte)2);
        intent = new Intent(service, service.getClass());
        futures = new HashMap();
        isForeground = false;
    }

    /**
     * Leaves foreground only if no session is active. Sessions are copied under the service lock,
     * so the checks below run without holding it.
     */
    public final void stopForegroundNotification(boolean removeNotification)
    {
        MediaSessionService mediaService = service;

        ArrayList sessions;
        synchronized(mediaService.c) {
            sessions = new ArrayList(mediaService.q.values());
        }

        for(int i = 0; i < sessions.size(); i++)
        {
            // A single playing session keeps the service in the foreground.
            if(isActive((ControllerSession)sessions.get(i), false))
            {
                return;
            }
        }

        int k = MathUtil.sdkInt;
        MediaSessionService currentService = service;
        if(k >= 24)
        {
            ForegroundServiceApi24.stopForeground(currentService, removeNotification);
        } else
        {

            // Below API 21 the notification is always removed, whatever the argument says.
            currentService.stopForeground(removeNotification || k < 21);
        }
        isForeground = false;
        if(removeNotification)
        {
            CodecList current = notification;
            if(current != null)
            {
                NotificationHelper helper = notificationManager;
                int j = current.size;

                // Cancels by the id kept in size, the same id used when it was shown.
                helper.manager.cancel(null, j);
                cancelCount++;
                notification = null;
            }
        }
    }

    /**
     * Returns null until the future has finished, so callers never block here. An execution
     * failure is rethrown as IllegalStateException.
     */
    public final ControllerResult getControllerResult(ControllerSession session)
    {
        ControllerFuture future;
        ControllerResult result;
        future = (ControllerFuture)futures.get(session);
        if(future == null || !future.isDone())
        {
            return null;
        }
        try
        {
            result = (ControllerResult)CoroutineUtils.await(future);
        }
        catch(ExecutionException e)
        {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public final boolean isActive(ControllerSession session, boolean force)
    {
        ControllerResult result = getControllerResult(session);
        // force lets a session that is not playing count as active, as long as its state is 2 or
        // 3.
        if(result != null && (result.isPlaying() || force))
        {
            return result.getPlaybackState() == 3 || result.getPlaybackState() == 2;
        } else
        {
            return false;
        }
    }

    public final void showNotification(ControllerSession session, CodecList info, boolean startForeground)
    {
        int i = info.size;
        Notification notification1 = (Notification)info.storage;
        int j = MathUtil.sdkInt;
        // From API 21 the session token is attached to the notification extras.
        if(j >= 21)
        {
            Bundle bundle = notification1.extras;
            MediaSession.Token token = ((MediaSession.Token)session.host.session.platform.compat.token.value);

            bundle.putParcelable("android.mediaSession", token);
        }
        notification = info;
        if(startForeground)
        {
            // From API 26, starting a foreground service must go through startForegroundService.
            if (Build.VERSION.SDK_INT >= 26) {
                ViewUtils.startForegroundService(service, intent);
            } else {
                service.startService(intent);
            }
            // From API 29 the foreground service type is passed along with the notification.
            if(j >= 29)
            {
                ForegroundNotifier.startForeground(service, i, notification1, 2, "mediaPlayback");
            } else
            {
                service.startForeground(i, notification1);
            }
            isForeground = true;
        } else
        {
            // Posts the notification, then leaves foreground without removing it.
            notificationManager.notify(i, notification1);
            stopForegroundNotification(false);
        }
    }
}
