package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A segment of a channel's buffer: its id, the segment before it, and its cells.
 */
public final class ChannelSegment {
    public final long id;
    public final ChannelSegment prev;
    public final AtomicReferenceArray cells;
    public final int pointers;

    public ChannelSegment(long id, ChannelSegment prev, AtomicReferenceArray cells, int pointers) {
        this.id = id;
        this.prev = prev;
        this.cells = cells;
        this.pointers = pointers;
    }
}
