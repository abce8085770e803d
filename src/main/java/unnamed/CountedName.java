package unnamed;

/**
 * A name and its detail with two counts; KindComparator's kind 13 orders by the second count, 14
 * by the first.
 */
public final class CountedName {
    public final String name;
    public final String detail;
    public final int firstCount;
    public final int secondCount;

    public CountedName(String name, String detail, int firstCount, int secondCount) {
        this.name = name;
        this.detail = detail;
        this.firstCount = firstCount;
        this.secondCount = secondCount;
    }
}
