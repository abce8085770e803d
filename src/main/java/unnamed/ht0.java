package unnamed;

/** A media3 event dispatch: the window index (a) and the session (b) a DRM session event is about. */
public final class ht0 {
    public final int a;
    public final SessionInfo b;

    public ht0(int a, SessionInfo b) {
        this.a = a;
        this.b = b;
    }
}
