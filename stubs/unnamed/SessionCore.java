package unnamed;

import android.content.Intent;

import java.util.List;

/*
 * Stands in for media3's internal media session implementation, which is not public there: what
 * ActionTask's role reads of it, and the items that DeferredValue's command sets.
 */
public abstract class SessionCore {
    public LegacyStub legacyStub;
    public WrappedPlayer player;
    public PlayerChangeListener playerListener;
    public Object playerInfo;
    public Object serviceListener;

    public abstract Object snapshot();

    public abstract Object setItems(ControllerHandle controller, List items, int startIndex, long startPositionMs);

    public abstract void updateCommands(Object commands);

    public abstract ControllerDetails getNotificationController();

    public abstract boolean handleMediaButtonIntent(ControllerDetails controller, Intent intent);
}
