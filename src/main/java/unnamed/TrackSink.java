package unnamed;

/**
 * Receives the samples of one track: their bytes, then their timing.
 */
public interface TrackSink {
    // Takes length bytes from data, moving its position past them.
    void sampleData(int length, ParsableBuffer data);

    // flags 1 marks a key frame; offset counts back from the end of the data written so far.
    void sampleMetadata(long timeUs, int flags, int size, int offset, byte[] encryptionKey);
}
