package unnamed;

/**
 * What an AC-4 sync frame header gives: the sample rate, the whole frame size in bytes with its
 * header, and the audio samples it holds.
 */
public final class Ac4SyncFrameInfo {
    public final int sampleRate;
    public final int frameSize;
    public final int sampleCount;

    public Ac4SyncFrameInfo(int sampleRate, int frameSize, int sampleCount) {
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.sampleCount = sampleCount;
    }
}
