/*
 * Receives session events; each method takes an int seq and the SessionInfo concerned, and some
 * also take a count or an error.
 */
package unnamed;

public interface SessionCallback {
    void onSessionReady(int seq, SessionInfo session);

    void onSessionClosed(int seq, SessionInfo session);

    void onSessionCount(int seq, SessionInfo session, int count);

    void onSessionError(int seq, SessionInfo session, Exception error);

    void onSessionChanged(int seq, SessionInfo session);
}
