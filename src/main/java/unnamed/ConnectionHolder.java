package unnamed;

/**
 * Holds the view's current request connection, if any.
 */
public final class ConnectionHolder {
    public Connection connection;
}
