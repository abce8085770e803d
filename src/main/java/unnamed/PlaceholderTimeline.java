/*
 * Wraps a timeline and marks every period and window it returns as a placeholder. All other data
 * passes through from the wrapped timeline unchanged.
 */
package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

public final class PlaceholderTimeline extends ForwardingTimeline {
    @Override
    public final Timeline.Period getPeriod(int periodIndex, Timeline.Period period, boolean setIds) {
        super.getPeriod(periodIndex, period, setIds);
        // The flag is set after the wrapped timeline fills the period, so it overrides whatever
        // value that timeline wrote.
        period.isPlaceholder = true;
        return period;
    }

    @Override
    public final Timeline.Window getWindow(int windowIndex, Timeline.Window window, long defaultPositionUs) {
        super.getWindow(windowIndex, window, defaultPositionUs);
        window.isPlaceholder = true;
        return window;
    }

    public PlaceholderTimeline(Timeline timelineConfig) {
        super(timelineConfig);
    }
}
