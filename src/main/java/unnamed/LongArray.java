package unnamed;

/**
 * A binary field element as 64-bit words, lowest word first.
 */
public final class LongArray {
    public long[] words;
}
