package unnamed;

/*
 * Stands in for a connected controller's record in media3's session, which is not public there:
 * its callback.
 */
public final class ConnectionRecord {
    public RemoteCallback callback;
}
