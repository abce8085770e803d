package unnamed;

/**
 * An item at a time; KindComparator's default kind orders by it, earliest first.
 */
public final class TimedItem {
    public final long time;

    public TimedItem(long time) {
        this.time = time;
    }
}
