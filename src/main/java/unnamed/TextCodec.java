package unnamed;

/**
 * A text codec; the shared one is made on first use.
 */
public final class TextCodec {
    public static TextCodec defaultInstance;

    public final byte kind;

    public TextCodec(byte kind) {
        this.kind = kind;
    }
}
