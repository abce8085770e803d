package unnamed;

/*
 * Stands in for media3's internal reference to a DRM session acquired ahead, which is not public
 * there: what ActionTask's role reads of it.
 */
public final class SessionReference {
    public SessionManager manager;
    public Object eventDispatcher;
    public Object session;
    public boolean released;
}
