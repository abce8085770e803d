package com.dravenex.hfiles.viewer.media;

import android.os.Bundle;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import unnamed.CoroutineLauncher;
import unnamed.MediaPlayerListener;
import unnamed.ParallelTaskRunner;

/**
 * Plays the queue of the audio and video players: an ExoPlayer behind a media session, whose
 * controllers are the players' screens and whose playback notification media3 keeps. The service
 * stops itself once the queue is empty.
 */
public class MediaPlaybackService extends MediaSessionService {
    public static final byte CODE_STOP = 1;
    public static final byte INIT_FLAG = 1;
    public static final byte initMarker = 1;

    public ExoPlayer player;
    public MediaSession session;
    /** The path whose metadata is being read, cleared once it is in the queue. */
    public String pendingMediaId;

    @Override
    public void onCreate() {
        super.onCreate();
        player = new ExoPlayer.Builder(this).build();
        player.addListener(new MediaPlayerListener(this, (byte) 1));
        session = new MediaSession.Builder(this, player).build();
    }

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        return session;
    }

    // Where the tags of the queue's items are read; it ends with the service.
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    /**
     * Stops the player and the service when the queue has no item left; else ParallelTaskRunner
     * reads the current item's tags into the queue, once.
     */
    public final void stopPlayback() {
        if (player == null) {
            return;
        }
        if (player.getMediaItemCount() == 0) {
            player.stop();
            stopSelf();
            return;
        }
        MediaItem item = player.getCurrentMediaItem();
        Bundle extras = item != null ? item.mediaMetadata.extras : null;
        if (item == null || item.mediaId.equals(pendingMediaId) || extras != null && extras.getBoolean("hfiles_metadata_loaded")) {
            return;
        }
        pendingMediaId = item.mediaId;
        ParallelTaskRunner runner = new ParallelTaskRunner(this, player.getCurrentMediaItemIndex(), item.mediaId, item);
        CoroutineLauncher.launch(scope, null, (receiver, continuation) -> runner.invoke((Continuation) continuation), 1);
    }

    @Override
    public void onDestroy() {
        CoroutineScopeKt.cancel(scope, null);
        session.release();
        player.release();
        session = null;
        player = null;
        super.onDestroy();
    }
}
