package unnamed;

/**
 * Picks the ID3 frames, by the version and the bytes of their id, that a decoder keeps.
 */
public interface Id3FrameFilter {
    boolean matchesFrame(int majorVersion, int id0, int id1, int id2, int id3);
}
