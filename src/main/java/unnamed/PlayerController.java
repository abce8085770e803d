/*
 * Interface for a media player controller. It covers playback and seeking, playlist edits, video
 * surfaces, tracks, queries of playback state, and custom session commands through sendCommand,
 * which answers with a ListenableFuture. Its types come from the Media3 common and session
 * packages. It declares no behavior of its own.
 */
package unnamed;

import android.view.SurfaceView;
import android.view.TextureView;

import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.session.SessionCommand;
import androidx.media3.session.SessionCommands;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface PlayerController {
    int getCurrentAdGroupIndex();

    int getCurrentAdIndexInAdGroup();

    void setRepeatMode(int repeatMode);

    void addListener(Player.Listener listener);

    int getCurrentMediaItemIndex();

    void setMediaItem(MediaItem mediaItem);

    void setVideoSurfaceView(SurfaceView surfaceView);

    void seekToPreviousMediaItem();

    void clearVideoSurfaceView(SurfaceView surfaceView);

    int getCurrentPeriodIndex();

    void setPlaybackParameters(PlaybackParameters parameters);

    Timeline getCurrentTimeline();

    boolean isPlaying();

    PlaybackParameters getPlaybackParameters();

    /**
     * Takes only a position; seekTo(int, long) also selects the media item by index. Positions are
     * in milliseconds, as the parameter names say.
     */
    void seekTo(long positionMs);

    long getBufferedPosition();

    void seekBack();

    void seekForward();

    void setVideoTextureView(TextureView textureView);

    void seekToNextMediaItem();

    MediaMetadata getMediaMetadata();

    /**
     * Takes the items only; the three-argument overload also gives a start index and a start
     * position in milliseconds.
     */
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

    DeviceInfo getDeviceInfo();

    int getRepeatMode();

    /**
     * Callers in MultiTaskRunnable use SessionCommands.EMPTY instead of calling this while isConnected() is false.
     */
    SessionCommands getPlayerState();

    TrackSelectionParameters getTrackSelectionParameters();

    void clearVideoSurface();

    void setTrackSelectionParameters(TrackSelectionParameters parameters);

    void seekToDefaultPosition();

    void setMediaItems(List mediaItems, int startIndex, long startPositionMs);

    boolean hasNextMediaItem();

    long getDuration();

    PlaybackException getPlayerError();

    void clearMediaItems();

    boolean isPlayingAd();

    boolean hasPreviousMediaItem();

    long getCurrentPosition();

    /**
     * Returns a future for the command's outcome instead of a direct result.
     */
    ListenableFuture sendCommand(SessionCommand command);

    long getTotalBufferedDuration();

    void release();

    long getContentDuration();

    /**
     * Returns fy1, unlike getPlayerState, which returns SessionCommands.
     */
    fy1 getAvailableCommands();

    void seekTo(int mediaItemIndex, long positionMs);

    /**
     * Like setMediaItem(MediaItem), plus a start position in milliseconds.
     */
    void setMediaItem(MediaItem mediaItem, long startPositionMs);

    boolean isLoading();

    void setShuffleModeEnabled(boolean shuffleModeEnabled);

    Tracks getCurrentTracks();

    /**
     * Counterpart of addListener for the same Player.Listener listener.
     */
    void removeListenerCallback(Player.Listener listener);

    boolean getPlayWhenReady();

    void stop();

    long getCurrentLiveOffset();

    int getPlaybackSuppressionReason();

    CueGroup getCurrentCues();

    void clearVideoTextureView(TextureView textureView);

    VideoSize getVideoSize();

    void prepare();

    void seekToNext();
}
