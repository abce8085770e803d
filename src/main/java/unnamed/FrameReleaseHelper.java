package unnamed;

/**
 * The display's frame period that video frames are released against, in nanoseconds.
 */
public final class FrameReleaseHelper {
    public long vsyncDurationNs;
    public long vsyncOffsetNs;
}
