package unnamed;

/** A media3 session's controller info: the callback to reach the controller (a). */
public final class ii2 {
    public final mj2 a;

    public ii2(mj2 a) {
        this.a = a;
    }
}
