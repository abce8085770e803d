package unnamed;

/** A media3 session stub task, picked by kind. */
public final class zi2 {
    public final lj2 stub;
    public final byte kind;

    public zi2(lj2 stub, byte kind) {
        this.stub = stub;
        this.kind = kind;
    }
}
