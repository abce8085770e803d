package unnamed;

/*
 * Stands in for a shrunk class of media3's lambdas merged by kind, of which no file holds anything:
 * SerializableCheck builds its kind 3 (the memoized supplier's function) only to load it.
 */
public final class ByteMarker {
    public final byte kind;

    public ByteMarker(byte kind) {
        this.kind = kind;
    }
}
