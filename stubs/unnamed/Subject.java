package unnamed;

/*
 * Stands in for media3's PlayerInfo, which is not public there; RemoteCallDispatcher only hands it
 * on.
 */
public final class Subject {
}
