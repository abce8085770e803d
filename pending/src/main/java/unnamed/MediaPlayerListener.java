package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import androidx.media3.common.PlaybackException;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.viewer.media.AudioPlayerActivity;
import com.dravenex.hfiles.viewer.media.MediaPlaybackService;
import com.dravenex.hfiles.viewer.media.VideoPlayerActivity;

import java.util.List;

/**
 * Player listener shared by three owners, chosen by kind: 0 is AudioPlayerActivity, 1 is
 * MediaPlaybackService, and any other value is VideoPlayerActivity. The context is cast to match,
 * so kind and context type must agree or a ClassCastException follows. Callbacks with empty bodies
 * are ignored for every kind.
 */
public final class MediaPlayerListener implements z23 {
    public final byte kind;
    public final ContextWrapper context;

    public MediaPlayerListener(ContextWrapper contextWrapper, byte b) {
        this.kind = b;
        this.context = contextWrapper;
    }

    @Override
    public final void B(int i, fh2 mediaItem) {
        // Kind 0 forwards only a non-null item but always refreshes the UI. Kind 1 stops playback
        // on every call, whatever the item.
        switch (kind) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) this.context;
                if (mediaItem != null) {
                    int i2 = AudioPlayerActivity.REQUEST_CODE;
                    audioPlayerActivity.onMediaItemChanged(mediaItem);
                }
                int i3 = AudioPlayerActivity.REQUEST_CODE;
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
    public final void D(t23 value) {
    }

    @Override
    public final void E(x23 value) {
    }

    @Override
    public final void F(PlaybackException playbackException) {
    }

    @Override
    public final void G(qm2 value) {
    }

    @Override
    public final void H(vo0 value) {
    }

    @Override
    public final void I(int i) {
        switch (kind) {
            case 0:
                AudioPlayerActivity audioPlayerActivity = (AudioPlayerActivity) this.context;
                // 3 triggers onPlaybackReady. 1 finishes the activity only when a controller
                // exists, holds zero items, and finishWhenEmpty is set.
                if (i == 3) {
                    int i1 = AudioPlayerActivity.REQUEST_CODE;
                    audioPlayerActivity.onPlaybackReady();
                } else if (i == 1) {
                    PlayerController controller = audioPlayerActivity.controller;
                    if (controller != null && controller.getItemCount() == 0 && audioPlayerActivity.finishWhenEmpty) {
                        audioPlayerActivity.finish();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void J(long j) {
    }

    @Override
    public final void L(PlaybackException playbackException) {
        // The service (kind 1) ignores playback errors. Both activities show the same short toast,
        // and a 0 duration is Toast.LENGTH_SHORT.
        switch (kind) {
            case 0:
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
    public final void M(boolean z) {
    }

    @Override
    public final void O(int i, int i2) {
    }

    @Override
    public final void P(vc0 value) {
    }

    @Override
    public final void R(lm4 value) {
    }

    @Override
    public final void S(int i, boolean z) {
    }

    @Override
    public final void T(boolean z) {
        switch (kind) {
            case 0:
                AudioPlayerBinding binding = ((AudioPlayerActivity) this.context).binding;
                if (binding == null) {
                    FileUtils.throwNotInitialized("binding");
                    throw null;
                }
                // The button shows pause while z is true and play otherwise.
                binding.playPauseButton.setImageResource(z ? R.drawable.ic_pause_24dp : R.drawable.ic_play_arrow_24dp);
                return;
            default:
                return;
        }
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void b(y23 value) {
    }

    @Override
    public final void d(long j) {
    }

    @Override
    public final void e(boolean z) {
    }

    @Override
    public final void f(int i) {
    }

    @Override
    public final void g(int i) {
    }

    @Override
    public final void h(a33 oldPosition, a33 newPosition, int i) {
    }

    @Override
    public final void i(kh2 metadata) {
        switch (kind) {
            case 0:
                // Null metadata throws NullPointerException before it is forwarded.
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
    public final void j(kh2 metadata) {
    }

    @Override
    public final void k(long j) {
    }

    @Override
    public final void m(ij value) {
    }

    @Override
    public final void o(sk4 timeline, int i) {
        switch (kind) {
            case 0:
                break;
            case 1:
                timeline.getClass();
                // The service stops playback only when i is 0. Other values are ignored, but a
                // null timeline still throws first.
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
    public final void p(lt4 videoSize) {
        switch (kind) {
            case 0:
            case 1:
                break;
            default:
                // Only the video activity reacts. The audio activity and the service ignore size
                // changes.
                videoSize.getClass();
                VideoPlayerActivity videoPlayerActivity = (VideoPlayerActivity) this.context;
                int i = VideoPlayerActivity.REQUEST_CODE;
                videoPlayerActivity.applyVideoSize(videoSize);
                break;
        }
    }

    @Override
    public final void q(im4 value) {
    }

    @Override
    public final void s(boolean z) {
    }

    @Override
    public final void t() {
    }

    @Override
    public final void v(boolean z) {
    }

    @Override
    public final void w(List list) {
    }

    @Override
    public final void x(int i, boolean z) {
    }

    @Override
    public final void y(int i, boolean z) {
    }

    @Override
    public final void z(float f) {
    }
}
