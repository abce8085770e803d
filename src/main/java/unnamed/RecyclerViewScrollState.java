/*
 * Plain mutable holder for a RecyclerView, start and end positions and offsets, two scroll
 * helpers, a scroll offset, a flip flag and an orientation helper, with no behaviour of its own.
 */
package unnamed;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewScrollState {
    public RecyclerView recyclerView;

    public BaseViewHolder layoutState;

    public int startPosition;
    public int endPosition;

    public int startOffset;
    public int endOffset;

    public ScrollHelper primaryHelper;
    public ScrollHelper secondaryHelper;

    public int scrollOffset;

    public boolean isFlipped;

    public OrientationHelper orientationHelper;
}
