/*
 * Relays Media3 player events to one of three hosts chosen by the kind byte fixed at construction:
 * 0 for AudioPlayerActivity, 1 for MediaPlaybackService, and any other value for
 * VideoPlayerActivity. Each callback that acts switches on kind and casts the stored
 * ContextWrapper to the host class for that kind, so a wrapper of the wrong class fails with
 * ClassCastException on the first event that reaches it. Most callbacks have empty bodies. Only
 * item transitions, playback state, errors, play/pause changes, metadata, timeline and video size
 * reach a host, and each of those acts for only some of the kinds.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.session.MediaController;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.viewer.media.AudioPlayerActivity;
import com.dravenex.hfiles.viewer.media.MediaPlaybackService;
import com.dravenex.hfiles.viewer.media.VideoPlayerActivity;

import java.util.List;

public final class MediaPlayerListener implements Player.Listener {
    /**
     * Chooses the host and branch in every acting callback: 0 is the audio activity, 1 the
     * playback service, and any other value the video activity; it is final, so one listener
     * serves one host.
     */
    public final byte kind;
    /**
     * Receives the forwarded calls; its runtime class must match kind, because each acting branch
     * casts it without checking.
     */
    public final ContextWrapper context;

    public MediaPlayerListener(ContextWrapper contextWrapper, byte b) {
        this.kind = b;
        this.context = contextWrapper;
    }

    @Override
    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        // The audio host is told about the new item only when it is non-null but refreshes its UI
        // on every transition; the service host stops playback on any transition whatever the
        // reason i; the video kind ignores the event.
        switch (kind) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) this.context;
                if (mediaItem != null) {
                    int i2 = AudioPlayerActivity.REQUEST_CODE;
                    audioPlayerActivity.onMediaItemChanged(mediaItem);
                }
                int i3 = AudioPlayerActivity.REQUEST_CODE;
                // Runs for a null item too, which Media3 reports when the playlist becomes empty,
                // so the UI is refreshed in that case as well.
                audioPlayerActivity.refreshUi();
                return;
            case 1:
                MediaPlaybackService mediaPlaybackService = (MediaPlaybackService) this.context;
                byte b = MediaPlaybackService.CODE_STOP;
                mediaPlaybackService.stopPlayback();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onTrackSelectionParametersChanged(TrackSelectionParameters value) {
    }

    @Override
    public final void onDeviceInfoChanged(DeviceInfo value) {
    }

    @Override
    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    @Override
    public final void onMetadata(Metadata value) {
    }

    @Override
    public final void onAvailableCommandsChanged(Player.Commands value) {
    }

    @Override
    public final void onPlaybackStateChanged(int i) {
        // Media3 state 3 is STATE_READY and 1 is STATE_IDLE; buffering (2) and ended (4) are
        // ignored. In idle the activity closes only when a controller exists, its item count is 0
        // and finishWhenEmpty is true; a count of 1, or the flag being false, keeps it open.
        switch (kind) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) this.context;
                if (i == 3) {
                    int i1 = AudioPlayerActivity.REQUEST_CODE;
                    audioPlayerActivity.onPlaybackReady();
                } else if (i == 1) {
                    MediaController controller = audioPlayerActivity.controller;
                    if (controller != null && controller.getMediaItemCount() == 0 && audioPlayerActivity.finishWhenEmpty) {
                        audioPlayerActivity.finish();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSeekBackIncrementChanged(long j) {
    }

    @Override
    public final void onPlayerError(PlaybackException playbackException) {
        // The audio and video hosts show a short toast, duration 0 being Toast.LENGTH_SHORT, with
        // the generic playback-error string, so the exception's message never reaches the user;
        // the service kind returns without acting.
        switch (kind) {
            case 0:
                // getClass() throws NullPointerException on a null exception before any toast is
                // built.
                playbackException.getClass();
                Context audioPlayerActivity = (AudioPlayerActivity) this.context;
                Toast.makeText(audioPlayerActivity, audioPlayerActivity.getString(R.string.media_error_playback), 0).show();
                return;
            case 1:
                return;
            default:
                playbackException.getClass();
                Context videoPlayerActivity = (VideoPlayerActivity) this.context;
                Toast.makeText(videoPlayerActivity, videoPlayerActivity.getString(R.string.media_error_playback), 0).show();
                return;
        }
    }

    @Override
    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    @Override
    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    @Override
    public final void onCues(CueGroup value) {
    }

    @Override
    public final void onTracksChanged(Tracks value) {
    }

    @Override
    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        switch (kind) {
            case 0:
                // A null binding means the activity's views are not bound; throwUninitialized
                // names the missing field instead of failing later on a view access.
                AudioPlayerBinding binding = ((AudioPlayerActivity) this.context).binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                // z is true while playing, so the button offers pause during playback and play
                // otherwise.
                binding.playPauseButton.setImageResource(z ? R.drawable.ic_pause_24dp : R.drawable.ic_play_arrow_24dp);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onRepeatModeChanged(int i) {
    }

    @Override
    public final void onSeekForwardIncrementChanged(long j) {
    }

    @Override
    public final void onIsLoadingChanged(boolean z) {
    }

    @Override
    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    @Override
    public final void onAudioSessionIdChanged(int i) {
    }

    @Override
    public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int i) {
    }

    @Override
    public final void onMediaMetadataChanged(MediaMetadata metadata) {
        switch (kind) {
            case 0:
                // Null-checks the metadata, then only the audio host receives it, through
                // onTimelineUpdated.
                metadata.getClass();
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) this.context;
                int i = AudioPlayerActivity.REQUEST_CODE;
                audioPlayerActivity.onTimelineUpdated(metadata);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPlaylistMetadataChanged(MediaMetadata metadata) {
    }

    @Override
    public final void onMaxSeekToPreviousPositionChanged(long j) {
    }

    @Override
    public final void onAudioAttributesChanged(AudioAttributes value) {
    }

    @Override
    public final void onTimelineChanged(Timeline timeline, int i) {
        // Only the service kind acts, and only for reason 0, Media3's
        // TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED; reason 1, a source update, leaves playback
        // running.
        switch (kind) {
            case 0:
                break;
            case 1:
                timeline.getClass();
                if (i == 0) {
                    MediaPlaybackService mediaPlaybackService = (MediaPlaybackService) this.context;
                    byte b = MediaPlaybackService.CODE_STOP;
                    mediaPlaybackService.stopPlayback();
                }
                break;
            default:
                return;
        }
    }

    @Override
    public final void onVideoSizeChanged(VideoSize videoSize) {
        // Only the video kind applies the new size; the audio and service kinds reach break
        // without acting.
        switch (kind) {
            case 0:
            case 1:
                break;
            default:
                videoSize.getClass();
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.context;
                int i = VideoPlayerActivity.REQUEST_CODE;
                videoPlayerActivity.applyVideoSize(videoSize);
                break;
        }
    }

    @Override
    public final void onPlaybackParametersChanged(PlaybackParameters value) {
    }

    @Override
    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    @Override
    public final void onRenderedFirstFrame() {
    }

    @Override
    public final void onLoadingChanged(boolean z) {
    }

    @Override
    public final void onCues(List list) {
    }

    @Override
    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    @Override
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    @Override
    public final void onVolumeChanged(float f) {
    }
}
