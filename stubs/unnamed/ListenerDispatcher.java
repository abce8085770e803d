package unnamed;

/*
 * Stands in for media3's internal event dispatcher of a media source, which is not public there:
 * what ActionTask's role reads of it.
 */
public abstract class ListenerDispatcher extends EventDispatcherBase {
}
