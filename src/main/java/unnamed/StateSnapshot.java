package unnamed;

/**
 * Two values taken together; kind tells which roles they play.
 */
public class StateSnapshot {
    public final Object first;
    public final Object second;
    public final byte kind;

    // A snapshot of one holder's state.
    public StateSnapshot(Object holder) {
        this(holder, null, (byte) 0);
    }

    public StateSnapshot(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
