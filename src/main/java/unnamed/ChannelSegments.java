package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ChannelSegments {
    // The segment before the first one.
    public static final ChannelSegment NULL_SEGMENT = new ChannelSegment(-1, null, new AtomicReferenceArray(0), 0);

    private ChannelSegments() {
    }
}
