/*
 * Timeout handler that closes its ConnectionOwner with CANCEL and then may schedule a ping task,
 * named after the connection's q value, on the owner's connection.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class PingTimeout extends ki {
    public final ConnectionOwner connectionOwner;

    public PingTimeout(ConnectionOwner connectionOwner2) {
        this.connectionOwner = connectionOwner2;
    }

    @Override
    public final void l() {
        this.connectionOwner.closeWithError(j21.CANCEL);
        hs1 http2Connection = this.connectionOwner.connection;
        synchronized (http2Connection) {
            // When l2 is below k2, no new ping is scheduled. Otherwise, still under the
            // connection's lock, k2 is incremented and m2 is set to one second past now.
            if (http2Connection.l2 < http2Connection.k2) {
                return;
            }
            http2Connection.k2++;
            http2Connection.m2 = System.nanoTime() + 1000000000;
        }
        li4.c(http2Connection.Z, StringUtils.appendAll(new StringBuilder(), http2Connection.q, " ping"), new TaskDispatcher(http2Connection, (byte) 19));
    }

    /**
     * Turns a true result from the inherited k() into a SocketTimeoutException with the message
     * "timeout".
     */
    public final void throwIfTimedOut() throws SocketTimeoutException {
        if (k()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
