package unnamed;

/** A media3 session: its implementation (a). */
public final class ki2 {
    public final yi2 a;

    public ki2(yi2 a) {
        this.a = a;
    }
}
