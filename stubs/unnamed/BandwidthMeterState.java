package unnamed;

import androidx.media3.common.util.Clock;

/*
 * Stands in for media3's DefaultBandwidthMeter, whose state is private there: the network type
 * that StateHolder sets, and the estimate, counters and sample window that a change resets.
 */
public abstract class BandwidthMeterState {
    public int state;
    public boolean forced;
    public long stateValue;
    public Clock clock = Clock.DEFAULT;
    public int count;
    public long startTime;
    public long activeTime;
    public long pendingBytes;
    public long pendingTime;
    public final SampleWindow window = new SampleWindow();

    // The initial bitrate estimate for a network type.
    public abstract long computeStateValue(int networkType);

    // Reports a bandwidth sample to the meter's listeners.
    public abstract void record(long elapsedMs, int bytes, long bitrateEstimate);
}
