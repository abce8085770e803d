package unnamed;

/**
 * Set once the user cancels a running download; the download checks it between reads.
 */
public final class Zip64State {
    public volatile boolean cancelled;
}
