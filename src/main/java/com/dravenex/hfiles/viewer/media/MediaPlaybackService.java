package com.dravenex.hfiles.viewer.media;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import unnamed.MediaPlayerListener;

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

    /** Stops the player and the service when the queue has no item left. */
    public final void stopPlayback() {
        if (player != null && player.getMediaItemCount() == 0) {
            player.stop();
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        session.release();
        player.release();
        session = null;
        player = null;
        super.onDestroy();
    }
}
