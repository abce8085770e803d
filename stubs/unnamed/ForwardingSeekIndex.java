package unnamed;

import androidx.media3.extractor.ForwardingSeekMap;
import androidx.media3.extractor.SeekMap;

/*
 * Stands in for media3's internal seek map of a progressive period that knows its duration, which
 * is not public there: what ActionTask's role reads of it.
 */
public final class ForwardingSeekIndex extends ForwardingSeekMap {
    public final ProgressivePeriod period;

    public ForwardingSeekIndex(ProgressivePeriod period, SeekMap seekMap) {
        super(seekMap);
        this.period = period;
    }

    // The period's duration stands for the one that the seek map lacks.
    @Override
    public long getDurationUs() {
        return period.durationUs;
    }
}
