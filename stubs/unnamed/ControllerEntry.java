package unnamed;

/*
 * Stands in for media3's internal entry of a connected controller: what TaskRunnable's role reads
 * of it.
 */
public abstract class ControllerEntry {
    public abstract int getVersion();
}
