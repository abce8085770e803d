package unnamed;

/** EmojiCompat's metadata repository loader: loads and reports to the callback. */
public interface vz0 {
    void a(xz0 callback);
}
