package unnamed;

/**
 * Timeline whose periods and windows are all flagged as placeholders.
 */
public final class PlaceholderTimeline extends mh1 {
    @Override
    public final pk4 n(int periodIndex, pk4 period, boolean setIds) {
        super.n(periodIndex, period, setIds);
        period.X = true;
        return period;
    }

    @Override
    public final Window2 u(int windowIndex, Window2 window, long defaultPositionUs) {
        // The base timeline fills the window first, then it is marked as a placeholder.
        super.u(windowIndex, window, defaultPositionUs);
        window.placeholder = true;
        return window;
    }

    public PlaceholderTimeline(TimelineConfig timelineConfig) {
        super(timelineConfig);
    }
}
