package unnamed;

/*
 * Stands in for media3's internal session as its service holds it, which is not public there: what
 * ActionTask's role reads of it.
 */
public final class SessionHandle {
    public SessionCore core;
}
