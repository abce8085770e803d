package unnamed;

/*
 * Stands in for media3's internal state of a session that a controller is given once connected:
 * what TaskRunnable's role reads of it.
 */
public abstract class SessionAccess extends SessionState {
}
