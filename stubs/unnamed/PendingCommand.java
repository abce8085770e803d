package unnamed;

/*
 * Stands in for a command of media3's session stub that waits for its media items, which is not
 * public there: the session that it belongs to.
 */
public final class PendingCommand {
    public Object owner;
}
