package unnamed;

/*
 * Stands in for media3's internal player wrapper of a session, which is not public there: what
 * ActionTask's role reads of it.
 */
public abstract class WrappedPlayer {
    public abstract void addListener(Object listener);

    public abstract Object snapshotInfo();

    public abstract Object availableCommands();
}
