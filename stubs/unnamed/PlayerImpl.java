package unnamed;

import androidx.media3.common.Timeline;

import java.util.List;

/*
 * Stands in for media3's internal player (ExoPlayer's implementation), which is not public there:
 * what ActionTask's role reads of it.
 */
public abstract class PlayerImpl {
    public PlaybackAnalytics analytics;
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public PlaybackState playbackInfo;
    public int maskingWindowIndex;
    public long maskingWindowPositionMs;
    public List mediaSourceHolders;
    public final Timeline.Period period = new Timeline.Period();

    public abstract void updatePlaybackInfo(PlaybackState playbackInfo, int timelineChangeReason,
            int playWhenReadyChangeReason, boolean positionDiscontinuity, int positionDiscontinuityReason,
            long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem);
}
