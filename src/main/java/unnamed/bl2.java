package unnamed;

/** media3's forwarding media source event listener: the listener it forwards to (h). */
public final class bl2 {
    public final uk2 h;

    public bl2(uk2 h) {
        this.h = h;
    }
}
