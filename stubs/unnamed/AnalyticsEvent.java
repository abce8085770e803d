package unnamed;

/*
 * Stands in for media3's internal event of the analytics listeners, which is not public there:
 * what ActionTask's role reads of it.
 */
public final class AnalyticsEvent {
    public final byte kind;

    public AnalyticsEvent(byte kind) {
        this.kind = kind;
    }
}
