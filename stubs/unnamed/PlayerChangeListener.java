package unnamed;

/*
 * Stands in for media3's internal listener of a session's player, which is not public there: what
 * ActionTask's role reads of it.
 */
public final class PlayerChangeListener {
    public final SessionCore session;
    public final WrappedPlayer player;

    public PlayerChangeListener(SessionCore session, WrappedPlayer player) {
        this.session = session;
        this.player = player;
    }
}
