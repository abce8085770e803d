package unnamed;

/**
 * A candidate track as KindComparator's kinds 5, 7 and 8 order them: first those within both the
 * limits and the capabilities, then by its values (primary, as the settings ask, then secondary).
 */
public final class ScoredCandidate {
    public final boolean withinLimits;
    public final boolean withinCapabilities;
    public final Settings settings;
    public final Object primaryValue;
    public final Object secondaryValue;

    public ScoredCandidate(boolean withinLimits, boolean withinCapabilities, Settings settings, Object primaryValue,
            Object secondaryValue) {
        this.withinLimits = withinLimits;
        this.withinCapabilities = withinCapabilities;
        this.settings = settings;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }

    public static int compareBasic(ScoredCandidate first, ScoredCandidate second) {
        return Boolean.compare(first.withinLimits && first.withinCapabilities,
                second.withinLimits && second.withinCapabilities);
    }

    public static final class Settings {
        public final boolean sortByValue;

        public Settings(boolean sortByValue) {
            this.sortByValue = sortByValue;
        }
    }
}
