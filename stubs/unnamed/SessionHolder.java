package unnamed;

/*
 * Stands in for media3's session stub as far as it holds its session, which is not public there.
 */
public final class SessionHolder {
    public MediaSessionImpl impl;
}
