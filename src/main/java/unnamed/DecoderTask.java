package unnamed;

/** media3's simple decoder: decode() handles the next queued input, and is false once released. */
public interface DecoderTask {
    boolean decode() throws InterruptedException;
}
