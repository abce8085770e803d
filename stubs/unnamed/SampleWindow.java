package unnamed;

import java.util.ArrayList;

/*
 * Stands in for media3's SlidingPercentile, whose state is private there: its samples, their
 * order, the next sample's index and the total weight.
 */
public final class SampleWindow {
    public final ArrayList samples = new ArrayList();
    public int sortOrder = -1;
    public int nextIndex;
    public int total;
}
