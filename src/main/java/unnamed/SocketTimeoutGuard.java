/*
 * Temporarily changes a connection socket's read timeout and later drains pending replies. The
 * constructor saves the current SO_TIMEOUT and applies soTimeout. flushPending calls receive once
 * for each pendingCount, stops quietly on a socket timeout and puts the saved timeout back.
 */
package unnamed;

import java.time.Duration;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.EventListener;

public final class SocketTimeoutGuard implements EventListener {
    public final SocketConnection connection;
    public final int originalSoTimeout;
    public final long timeoutMillis;
    public long startTimeMillis = System.currentTimeMillis();
    public int socketErrorCount = 0;
    public int pendingCount = 0;
    public int timeoutCount = 0;

    public SocketTimeoutGuard(SocketConnection connection, Duration timeout, Duration soTimeout) throws SocketException {
        this.timeoutMillis = timeout.toMillis();
        this.connection = connection;
        originalSoTimeout = connection.getSocket().getSoTimeout();
        connection.getSocket().setSoTimeout((int) soTimeout.toMillis());
    }

    public final void flushPending() throws java.io.IOException {
        int socketTimeout = originalSoTimeout;
        SocketConnection socket = connection;
        try {
            while(pendingCount > 0){
                socket.receive(true);
                // The count drops only after a receive succeeds, so a timeout leaves the unread
                // replies counted in pendingCount.
                pendingCount--;
            }
        } catch (SocketTimeoutException e) {
            // do nothing
        } finally { // still called even if exception thrown
            socket.getSocket().setSoTimeout(socketTimeout);
        }
    }
}
