package unnamed;

/*
 * Stands in for OkHttp's HTTP/2 stream as its timeout (PingTimeout) reads it: the connection that
 * carries it, and closing it with an error code, which OkHttp does through internals that are not
 * public there.
 */
public abstract class ConnectionOwner {
    public hs1 connection;

    public abstract void closeWithError(j21 errorCode);
}
