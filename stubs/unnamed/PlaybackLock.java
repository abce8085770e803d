package unnamed;

/*
 * Stands in for media3's internal the lock that an analytics release waits on, which is not public
 * there: what ActionTask's role reads of it.
 */
public final class PlaybackLock {
}
