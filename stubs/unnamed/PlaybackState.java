package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

/*
 * Stands in for media3's internal playback info, which is not public there: what ActionTask's role
 * reads of it.
 */
public final class PlaybackState {
    public Timeline timeline;
    public MediaSource.MediaPeriodId periodId;
    public long discontinuityStartPositionUs;
    public long positionUs;
}
