package unnamed;

/**
 * One drawn part of a progress indicator, from startFraction to endFraction of the track.
 */
public class IndicatorSegment {
    public float startFraction;
    public float endFraction;
    public int color;
}
