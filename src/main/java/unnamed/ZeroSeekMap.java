/*
 * Seek map that accepts any position, always resolves it to a seek point at byte offset 0, and
 * reports an unknown duration.
 */
package unnamed;

import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class ZeroSeekMap implements SeekMap {
    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final SeekMap.SeekPoints getSeekPoints(long l) {
        // The requested time is kept: seeking to 5000000 us gives the point (5000000, 0) as both
        // the before and after point.
        SeekPoint point = new SeekPoint(l, 0L);
        return new SeekMap.SeekPoints(point, point);
    }

    @Override
    public final long getDurationUs() {
        // Long.MIN_VALUE + 1, the value media3 uses for an unset time, here meaning the duration
        // is unknown.
        return -9223372036854775807L;
    }
}
