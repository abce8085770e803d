package unnamed;

import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.PlaybackException;

import java.util.List;

/**
 * Player operations a session controller exposes, named after the androidx.media3 Player methods.
 * Parameters ending in Ms are positions in milliseconds.
 */
public interface PlayerController {
    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    void setRepeatMode(int repeatMode);

    void addListener(z23 listener);

    int getCurrentMediaItemIndex();

    void setMediaItem(fh2 mediaItem);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void seekToPreviousMediaItem();

    void clearVideoSurfaceView(SurfaceView surfaceView);

    int getCurrentPeriodIndex();

    void setPlaybackParameters(im4 parameters);

    sk4 getCurrentTimeline();

    boolean isPlaying();

    im4 getPlaybackParameters();

    /**
     * This overload seeks within the current item; the overload taking mediaItemIndex also
     * switches items.
     */
    void seekTo(long positionMs);

    long getBufferedPosition();

    void seekBack();

    void seekForward();

    void setVideoTextureView(TextureView textureView);

    void seekToNextMediaItem();

    kh2 getMediaMetadata();

    void setMediaItems(List mediaItems);

    void seekToPrevious();

    long getContentPosition();

    long getContentBufferedPosition();

    void setPlayWhenReady(boolean playWhenReady);

    void play();

    void removeMediaItem(int index);

    int getPlaybackState();

    boolean isConnected();

    void pause();

    x23 getDeviceInfo();

    int getRepeatMode();

    /**
     * Callers in MultiTaskRunnable use j04.d instead of calling this while isConnected() is false.
     */
    j04 getPlayerState();

    t23 getTrackSelectionParameters();

    void clearVideoSurface();

    void setTrackSelectionParameters(t23 parameters);

    void seekToDefaultPosition();

    /**
     * startIndex and startPositionMs choose where playback begins in the new list.
     */
    void setMediaItems(List mediaItems, int startIndex, long startPositionMs);

    boolean hasNextMediaItem();

    long getDuration();

    PlaybackException getPlayerError();

    void clearMediaItems();

    boolean isPlayingAd();

    boolean hasPreviousMediaItem();

    long getCurrentPosition();

    /**
     * Callers in MultiTaskRunnable call this only while connected. When disconnected, they
     * complete a future with result code -100 instead.
     */
    h72 sendCommand(i04 command);

    long getTotalBufferedDuration();

    void release();

    long getContentDuration();

    fy1 getAvailableCommands();

    void seekTo(int mediaItemIndex, long positionMs);

    void setMediaItem(fh2 mediaItem, long startPositionMs);

    boolean isLoading();

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    lm4 getCurrentTracks();

    /**
     * Counterpart of addListener for the same z23 listener.
     */
    void removeListenerCallback(z23 listener);

    boolean getPlayWhenReady();

    void stop();

    long getCurrentLiveOffset();

    int getPlaybackSuppressionReason();

    vc0 getCurrentCues();

    void clearVideoTextureView(TextureView textureView);

    lt4 getVideoSize();

    void prepare();

    void seekToNext();
}
