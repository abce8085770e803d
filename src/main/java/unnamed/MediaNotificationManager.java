/*
 * Shows media notifications for a MediaSessionService and moves the service into and out of the
 * foreground. showNotification stores the notification and then either starts foreground with it
 * or posts it and tries to leave foreground. stopForegroundNotification checks every session's
 * controller for playback before leaving, and can also cancel the stored notification. Controller
 * state comes only from finished futures in the futures map, keyed by session.
 */
package unnamed;

import android.app.Notification;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import androidx.media3.common.util.Util;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaNotification;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public final class MediaNotificationManager
{

    public final Handler handler;
    public final MediaSessionService service;
    public final MediaNotification.ActionFactory callback;
    public final NotificationManagerCompat notificationManager;
    public final Intent intent;
    public final MediaNotification.Provider notificationProvider;
    /**
     * The last notification shown; it is cleared once cancelled, so it is not cancelled twice.
     */
    public MediaNotification notification;
    public boolean isForeground;
    public int cancelCount;
    /**
     * Maps each MediaSession to a ListenableFuture of its MediaController.
     */
    public final HashMap futures;

    public MediaNotificationManager(MediaSessionService service, MediaNotification.ActionFactory callback, MediaNotification.Provider notificationProvider)
    {
        this.service = service;
        this.callback = callback;
        this.notificationProvider = notificationProvider;
        notificationManager = NotificationManagerCompat.from(service);
        handler = new Handler(Looper.getMainLooper());
        intent = new Intent(service, service.getClass());
        futures = new HashMap();
        isForeground = false;
    }

    /**
     * Leaves foreground only if no session is active.
     */
    public final void stopForegroundNotification(boolean removeNotification)
    {
        MediaSessionService mediaService = service;

        ArrayList sessions = new ArrayList(mediaService.getSessions());

        for(int i = 0; i < sessions.size(); i++)
        {
            if(isActive((MediaSession)sessions.get(i), false))
            {
                return;
            }
        }

        int k = Util.SDK_INT;
        MediaSessionService currentService = service;
        // From API 24 the flag form chooses between removing the notification and detaching it so
        // it stays visible. Below 24 the boolean form is used, and below 21 it always removes.
        if(k >= 24)
        {
            ServiceCompat.stopForeground(currentService, removeNotification ? ServiceCompat.STOP_FOREGROUND_REMOVE : ServiceCompat.STOP_FOREGROUND_DETACH);
        } else
        {

            currentService.stopForeground(removeNotification || k < 21);
        }
        isForeground = false;
        if(removeNotification)
        {
            MediaNotification current = notification;
            if(current != null)
            {
                NotificationManagerCompat helper = notificationManager;
                int j = current.notificationId;

                // Cancels by the same id used when it was shown.
                helper.cancel(null, j);
                cancelCount++;
                notification = null;
            }
        }
    }

    public final MediaController getControllerResult(MediaSession session)
    {
        ListenableFuture future;
        MediaController result;
        future = (ListenableFuture)futures.get(session);
        // A missing or still-running future counts as no controller, so a session that is still
        // connecting is never active.
        if(future == null || !future.isDone())
        {
            return null;
        }
        try
        {
            // getDone does not block because the future is done. A failed future becomes an
            // IllegalStateException, while a cancelled one throws CancellationException.
            result = (MediaController)Futures.getDone(future);
        }
        catch(ExecutionException e)
        {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public final boolean isActive(MediaSession session, boolean force)
    {
        MediaController result = getControllerResult(session);
        // force lets a non-playing controller count: a paused controller in state 3 is active only
        // when force is true, and in both cases the state must be 3 or 2.
        if(result != null && (result.isPlaying() || force))
        {
            return result.getPlaybackState() == 3 || result.getPlaybackState() == 2;
        } else
        {
            return false;
        }
    }

    public final void showNotification(MediaSession session, MediaNotification info, boolean startForeground)
    {
        int i = info.notificationId;
        Notification notification1 = info.notification;
        int j = Util.SDK_INT;
        if(j >= 21)
        {
            // On API 21 and later the session's platform token goes into the notification extras
            // under android.mediaSession.
            Bundle bundle = notification1.extras;
            android.media.session.MediaSession.Token token = session.getPlatformToken();

            bundle.putParcelable("android.mediaSession", token);
        }
        // Stored before going foreground so that a later stopForegroundNotification(true) can
        // cancel it.
        notification = info;
        if(startForeground)
        {
            if (Build.VERSION.SDK_INT >= 26) {
                // The service is started before startForeground is called; on API 29 and later a
                // foreground service type is also passed.
                ContextCompat.startForegroundService(service, intent);
            } else {
                service.startService(intent);
            }
            if(j >= 29)
            {
                service.startForeground(i, notification1, 2);
            } else
            {
                service.startForeground(i, notification1);
            }
            isForeground = true;
        } else
        {
            notificationManager.notify(i, notification1);
            // On API 21 and later, passing false detaches rather than removes, so the posted
            // notification stays visible, and foreground is left only if no session is active.
            stopForegroundNotification(false);
        }
    }
}
