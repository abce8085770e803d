package unnamed;

/*
 * Stands in for media3's controller as its shrunk lambdas read it (not public there): the
 * controller stub that it hands the session.
 */
public final class ItemResult {
    public MediaControllerInterface value;
}
