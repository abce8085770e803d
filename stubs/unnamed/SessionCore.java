package unnamed;

import android.content.Intent;

/*
 * Stands in for media3's internal media session implementation, which is not public there: what
 * ActionTask's role reads of it.
 */
public abstract class SessionCore {
    public LegacyStub legacyStub;
    public WrappedPlayer player;
    public PlayerChangeListener playerListener;
    public Object playerInfo;
    public Object serviceListener;

    public abstract Object snapshot();

    public abstract void updateCommands(Object commands);

    public abstract ControllerDetails getNotificationController();

    public abstract boolean handleMediaButtonIntent(ControllerDetails controller, Intent intent);
}
