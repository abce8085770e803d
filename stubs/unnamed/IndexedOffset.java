package unnamed;

/*
 * Stands in for a component splice of media3's SpliceScheduleCommand, whose constructor is private
 * there: the component's tag and its splice time.
 */
public final class IndexedOffset {
    public final int index;
    public final long offset;

    public IndexedOffset(int index, long offset) {
        this.index = index;
        this.offset = offset;
    }
}
