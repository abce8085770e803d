package unnamed;

import androidx.media3.extractor.SeekMap;

/*
 * Stands in for media3's internal progressive media period, which is not public there: what
 * ActionTask's role reads of it.
 */
public abstract class ProgressivePeriod {
    public SeekMap seekIndex;
    public Object icyHeaders;
    public long durationUs;
    public boolean lengthKnown;
    public boolean isLive;
    public int dataType;
    public boolean prepared;
    public Listener listener;

    public abstract void maybeFinishPrepare();

    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
