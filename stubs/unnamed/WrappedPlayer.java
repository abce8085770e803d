package unnamed;

import java.util.List;

/*
 * Stands in for media3's internal player wrapper of a session, which is not public there: what
 * ActionTask's and
 * ResultDispatcher2's roles call of it.
 */
public abstract class WrappedPlayer {
    public abstract void addListener(Object listener);

    public abstract Object snapshotInfo();

    public abstract Object availableCommands();

    public abstract void appendItems(List items);

    public abstract void insertItems(int index, List items);
}
