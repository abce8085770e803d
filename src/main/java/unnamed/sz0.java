package unnamed;

/** An EmojiCompat config: its metadata loader (b). */
public class sz0 {
    public final vz0 b;

    public sz0(vz0 b) {
        this.b = b;
    }
}
