package unnamed;

/** A media connection callback: what it reports to (q). */
public class ConnectionCallback {
    public Object q;
}
