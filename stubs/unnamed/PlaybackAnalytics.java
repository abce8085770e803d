package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;

/*
 * Stands in for media3's internal analytics collector, which is not public there: what
 * ActionTask's role reads of it.
 */
public abstract class PlaybackAnalytics {
    public final PeriodTracker periodTracker = new PeriodTracker();

    public abstract AnalyticsListener.EventTime eventTimeFor(MediaSource.MediaPeriodId periodId);

    public abstract void sendEvent(AnalyticsListener.EventTime eventTime, int eventFlag, AnalyticsEvent event);

    // The queue of media periods, as far as the playing one.
    public static final class PeriodTracker {
        public MediaSource.MediaPeriodId currentPeriodId;
    }
}
