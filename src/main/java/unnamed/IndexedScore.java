package unnamed;

/**
 * A score at an index; KindComparator's kind 11 orders by the index, 12 by the score.
 */
public final class IndexedScore {
    public final int index;
    public final float score;

    public IndexedScore(int index, float score) {
        this.index = index;
        this.score = score;
    }
}
