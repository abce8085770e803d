package unnamed;

/** A media3 session token: its inner token (c), which tells a legacy session (d). */
public final class o04 {
    public final Inner c;

    public o04(Inner c) {
        this.c = c;
    }

    public interface Inner {
        boolean d();
    }
}
